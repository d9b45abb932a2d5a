/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps what is set on it
 * and draws and plays nothing.
 */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCNode {
	private final ccColor4B color;

	public CCColorLayer(ccColor4B color) {
		this.color = color;
	}

	public ccColor4B getColor() {
		return color;
	}
}
