// Stand-in for the Bukkit API (not the real server): a mutable 3D vector.
package org.bukkit.util;

/**
 * Unlike Bukkit's Vector, this stub does not override equals, hashCode or toString, so vectors
 * with equal coordinates are not equal.
 */
public class Vector implements Cloneable {
	private double x, y, z;

	public Vector() {
	}

	public Vector(int x, int y, int z) {
		this((double) x, y, z);
	}

	public Vector(float x, float y, float z) {
		this((double) x, y, z);
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector setX(float x) {
		return setX((double) x);
	}

	public Vector setX(double x) {
		this.x = x;
		return this;
	}

	public Vector setY(int y) {
		return setY((double) y);
	}

	public Vector setY(float y) {
		return setY((double) y);
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector setZ(int z) {
		return setZ((double) z);
	}

	public Vector setZ(double z) {
		this.z = z;
		return this;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	public Vector subtract(Vector other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
		return this;
	}

	public Vector multiply(float factor) {
		return multiply((double) factor);
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector copy(Vector other) {
		x = other.x;
		y = other.y;
		z = other.z;
		return this;
	}

	public double lengthSquared() {
		return x * x + y * y + z * z;
	}

	public double length() {
		return Math.sqrt(lengthSquared());
	}

	public Vector normalize() {
		return multiply(1 / length());
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}
}
