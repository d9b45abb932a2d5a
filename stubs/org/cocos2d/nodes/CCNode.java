/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps what is set on it
 * and draws and plays nothing.
 */
package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CGPoint position = CGPoint.ccp(0, 0);
	private float rotation;
	private float scale = 1;
	private boolean visible = true;

	public void addChild(CCNode child) {
		children.add(child);
	}

	/**
	 * The cleanup flag is ignored in this stub, unlike cocos2d, where true stops each removed
	 * child's actions and scheduled callbacks.
	 */
	public void removeAllChildren(boolean cleanup) {
		children.clear();
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setPosition(CGPoint position) {
		this.position = position;
	}

	public void setPosition(float x, float y) {
		setPosition(CGPoint.ccp(x, y));
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}
}
