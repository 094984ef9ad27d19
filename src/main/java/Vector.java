/**
 * Holds one direction in dirX and dirY, which each setter overwrites. normalize scales both parts
 * by 16384 divided by the length, and halves the inputs and retries when the sum of squares goes
 * negative.
 */
public final class Vector {
	static int dirX = 0;
	static int dirY = 0;

	static final void setVector(int first, int second, int scale) {
		dirX = MathUtil.mul(first, scale);
		dirY = MathUtil.mul(second, scale);
	}

	static final int length(int x, int y) {
		int sum;
		if ((sum = MathUtil.mul(x, x) + MathUtil.mul(y, y)) < 0) {
			return -1;
		}
		return MathUtil.sqrt(sum);
	}

	static final void normalize(int x, int y) {
		int len;
		if ((len = length(x, y)) == 0) {
			return;
		}
		if (len < 0) {
			normalize(x >> 1, y >> 1);
			return;
		}
		setVector(x, y, MathUtil.div(16384, len));
	}

	static final void setDirection(int yValue, int xValue) {
		dirX = xValue;
		dirY = -yValue;
	}

	static int addComponents(int first, int second, int third, int fourth) {
		return MathUtil.mul(first, third) + MathUtil.mul(second, fourth);
	}
}
