package com.selvoro.virtuallighter.app3;

import com.selvoro.particle.engine.Density;
import com.selvoro.particle.engine.Particles;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

/**
 * The lighter's flame: particles rising straight up from the middle of the screen's
 * width, on top of the lighter.
 */
public class FlameParticleSystem extends CCParticleSystem {
	public static FlameParticleSystem node() {
		// Reads Particles.count now; a later detectParticles does not resize existing flames.
		return new FlameParticleSystem(Particles.count);
	}

	protected FlameParticleSystem(int totalParticles) {
		super(totalParticles);
		setAngle(90); // upwards
		setAngleVar(10);
		setSpeed(60);
		setLife(1);
	}

	/** Puts the emitter on top of a lighter the given height, in density units, tall. */
	public void setHeight(float height) {
		// Height is in density units: 40 at density 2 puts the emitter 80 px up.
		setPosition(CGPoint.ccp(CCDirector.sharedDirector().displaySize().getWidth() / 2f, height * Density.density));
	}
}
