public final class Vector {
	static int dirX = 0;
	static int dirY = 0;

	static final void setVector(int first, int second, int scale) {
		dirX = Fixed.mul(first, scale);
		dirY = Fixed.mul(second, scale);
	}

	static final int length(int x, int y) {
		int sum;
		if ((sum = Fixed.mul(x, x) + Fixed.mul(y, y)) < 0) {
			return -1;
		}
		return Fixed.sqrt(sum);
	}

	static final void normalize(int x, int y) {
		int len;
		if ((len = length(x, y)) == 0) {
			return;
		}
		setVector(x, y, Fixed.div(16384, len));
	}

	static final void setDirection(int yValue, int xValue) {
		dirX = xValue;
		dirY = -yValue;
	}

	static int addComponents(int first, int second, int third, int fourth) {
		return Fixed.mul(first, third) + Fixed.mul(second, fourth);
	}
}
