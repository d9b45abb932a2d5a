package com.selvoro.particle.engine;

public class Particles {
	/** Particles a flame uses on this device. */
	public static int count = 100;

	/**
	 * A device with more than one processor gets twice the particles.
	 */
	public static void detectParticles() {
		// Call this before FlameParticleSystem.node(), which reads count when a flame is made.
		count = Runtime.getRuntime().availableProcessors() > 1 ? 200 : 100;
	}
}
