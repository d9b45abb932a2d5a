package com.selvoro.particle.engine;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

/**
 * A colour layer showing an asset image as a sprite, scaled by the density and centred at the
 * bottom of the screen.
 */
public class Layer extends CCColorLayer {
	protected final CCSprite sprite;

	public Layer(ccColor4B color, String assetImage) {
		super(color);
		sprite = CCSprite.sprite(assetImage);
		sprite.setScale(Density.density);
		// x is the screen's centre. y is half the scaled height, so the sprite's bottom sits at
		// the screen's bottom. Example: height 100 at density 1.5 gives y 75.
		sprite.setPosition(CGPoint.ccp(CCDirector.sharedDirector().displaySize().getWidth() / 2f, getFullHeight() * Density.density / 2f));
		addChild(sprite);
	}

	/** The image's width before scaling. */
	public float getFullWidth() {
		return sprite.getContentSize().getWidth();
	}

	/** The image's height before scaling. */
	public float getFullHeight() {
		return sprite.getContentSize().getHeight();
	}
}
