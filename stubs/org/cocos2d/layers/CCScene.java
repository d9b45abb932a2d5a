/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps what is set on it
 * and draws and plays nothing.
 */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node() {
		return new CCScene();
	}
}
