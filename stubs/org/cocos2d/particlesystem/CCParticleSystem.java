/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps whether it runs and
 * its angle, and draws and plays nothing.
 */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {
	private boolean active = true;
	private float angle;

	/**
	 * Ignores totalParticles; cocos2d allocates that many.
	 */
	protected CCParticleSystem(int totalParticles) {}

	public void resetSystem() {
		active = true;
	}

	public void stopSystem() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngleVar(float angleVar) {}

	public void setSpeed(float speed) {}

	public void setLife(float life) {}
}
