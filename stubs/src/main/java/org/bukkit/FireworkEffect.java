// Stand-in for the Bukkit API (not the real server): one burst of a firework; its look is not kept, as nothing is drawn.
package org.bukkit;

public final class FireworkEffect {
	public enum Type {
		BALL, BURST
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		public Builder with(Type type) {
			return this;
		}

		public Builder trail(boolean trail) {
			return this;
		}

		public Builder withColor(Color color) {
			return this;
		}

		public Builder withFade(Color color) {
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect();
		}
	}
}
