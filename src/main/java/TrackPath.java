/**
 * Builds a route as a polyline in nodes, 10 ints per node, with up to two segments whose
 * bookkeeping is 8 ints each in trackState. Calls go reset first, then addNode and setSegmentDelta
 * with advanceSegment between segments, then buildPoints. buildPoints samples each segment's
 * length into xs/ys/angles and sets finished, after which addNode and advanceSegment do nothing. A
 * node holds x, y, dx, dy, type, length, start and end cumulative length, heading and a running
 * counter. findNode walks a segment's nodes to the one whose span covers a distance, and
 * computePosition interpolates along it from the node before. angleToSector turns an angle into
 * one of 16 sectors, wrapping at 102942.
 */
public final class TrackPath implements GameConstants {
	public static final int[] nodes = new int[2560];
	private static int nodeCount;
	private static int nodeTop;
	public static final int[] trackState = new int[16];
	public static int stepIndex = 0;
	public static boolean finished;
	private static boolean first = true;
	private static int maxNodes = 256;
	static int[] xs = new int[256];
	static int[] ys = new int[TrackPath.maxNodes];
	static int[] angles = new int[TrackPath.maxNodes];
	private static int[] trackIndex = new int[TrackPath.maxNodes];
	static int pointCount;
	private static int distance;

	public static void addNode(int x, int y, int type, boolean split) {
		int slot = TrackPath.stepIndex << 3;
		if (!split) {
			x += TrackPath.trackState[slot + 3];
			y += TrackPath.trackState[slot + 4];
			++TrackPath.distance;
		}

		if (TrackPath.finished) {
			return;
		}

		int last = TrackPath.nodeTop - 10;
		if (TrackPath.first) {
			TrackPath.first = false;
			TrackPath.trackState[slot + 5] = TrackPath.nodeTop;
			TrackPath.nodes[TrackPath.nodeTop] = x;
			TrackPath.nodes[TrackPath.nodeTop + 1] = y;
			TrackPath.nodes[TrackPath.nodeTop + 4] = type;
			TrackPath.nodeTop += 10;
		} else {
			int lastX = TrackPath.nodes[last];
			int lastY = TrackPath.nodes[last + 1];
			int dx = x - lastX;
			int dy = y - lastY;
			// Long segments are split at the midpoint before the end point is added
			if (dx * dx + dy * dy >= 10000) {
				TrackPath.addNode(lastX + dx / 2, lastY + dy / 2, type, true);
				TrackPath.addNode(x, y, type, true);
				return;
			}

			int segLen = Vector.length(MathUtil.toFixed(dx), MathUtil.toFixed(dy));
			TrackPath.nodes[TrackPath.nodeTop] = lastX + dx;
			TrackPath.nodes[TrackPath.nodeTop + 1] = lastY + dy;
			TrackPath.nodes[TrackPath.nodeTop + 2] = dx;
			TrackPath.nodes[TrackPath.nodeTop + 3] = dy;
			TrackPath.nodes[TrackPath.nodeTop + 4] = type;
			TrackPath.nodes[TrackPath.nodeTop + 5] = segLen;
			TrackPath.nodes[TrackPath.nodeTop + 6] = TrackPath.trackState[slot + 2];
			TrackPath.trackState[slot + 2] += segLen;
			TrackPath.nodes[TrackPath.nodeTop + 7] = TrackPath.trackState[slot + 2];
			int heading = MathUtil.atan2(MathUtil.toFixed(dy), MathUtil.toFixed(dx));
			if (heading < 0) {
				heading += 102942;
			}

			TrackPath.nodes[TrackPath.nodeTop + 8] = heading;
			TrackPath.nodes[TrackPath.nodeTop + 9] = TrackPath.distance;
			TrackPath.trackState[slot + 6] = heading;
			TrackPath.nodeTop += 10;
		}

		++TrackPath.nodeCount;
	}

	public static final void buildPoints() {
		if (!TrackPath.finished) {
			int trackIdx = 0;

			for(int slot = 0; slot < TrackPath.trackState.length; slot += 8) {
				int limit = TrackPath.trackState[slot + 2];

				for(int angle = 0; angle <= limit; angle += 294912) {
					TrackPath.findPosition(trackIdx, angle, SceneRenderer3.tmpPoint);
					TrackPath.xs[TrackPath.pointCount] = SceneRenderer3.tmpPoint[0];
					TrackPath.ys[TrackPath.pointCount] = SceneRenderer3.tmpPoint[1];
					TrackPath.angles[TrackPath.pointCount] = angle;
					TrackPath.trackIndex[TrackPath.pointCount] = trackIdx;
					++TrackPath.pointCount;
				}

				++trackIdx;
			}

			TrackPath.finished = true;
		}

	}

	public static final void advanceSegment() {
		if (!TrackPath.finished) {
			int segment = ++TrackPath.stepIndex << 3;
			TrackPath.trackState[segment - 7] = TrackPath.trackState[segment - 6];
			TrackPath.trackState[segment - 1] = TrackPath.nodeCount;
			int dirCos = MathUtil.cos(TrackPath.trackState[segment - 2]);
			int dirSin = MathUtil.sin(TrackPath.trackState[segment - 2]);
			ActiveSlots.setSlotOffset(TrackPath.stepIndex - 1, dirCos, dirSin);
			if (TrackPath.stepIndex != 2) {
				TrackPath.trackState[segment] = TrackPath.trackState[segment - 7];
				TrackPath.distance += 1000;
				TrackPath.first = true;
			}

		}
	}

	public static void reset() {
		TrackPath.first = true;
		TrackPath.finished = false;
		TrackPath.nodeTop = 0;
		TrackPath.nodeCount = 0;
		TrackPath.stepIndex = 0;
		TrackPath.distance = 0;
		ByteIo.fillInts(TrackPath.nodes, 0);
		ByteIo.fillInts(TrackPath.trackState, 0);
		ByteIo.fillInts(TrackPath.xs, 0);
		ByteIo.fillInts(TrackPath.ys, 0);
		ByteIo.fillInts(TrackPath.angles, 0);
		ByteIo.fillInts(TrackPath.trackIndex, 0);
		TrackPath.pointCount = 0;
	}

	public static void findPosition(int segment, int dist, int[] out) {
		int node = TrackPath.findNode(segment, dist);
		TrackPath.computePositionDefault(node, dist, 0, out);
	}

	public static int findNode(int segment, int dist) {
		int node = TrackPath.trackState[(segment << 3) + 5] + 10;

		int checked = 0;
		while (checked < nodeCount && nodes[node + 7] < dist) {
			node += 10;
			++checked;
		}

		return node;
	}

	public static int angleToSector(int angle) {
		int normalized;
		if (angle < 0) {
			normalized = (angle + 102942) % 102942;
		} else {
			normalized = angle % 102942;
		}

		int i = 0;
		int sectorCenter = 0;

		while (i < 16 + 1) {
			if (normalized >= sectorCenter - 3216 && normalized <= sectorCenter + 3216) {
				return (i + 4) % 16;
			}

			++i;
			sectorCenter += 6433;
		}

		return 0;
	}

	public static void computePositionDefault(int node, int dist, int offset, int[] out) {
		TrackPath.computePosition(node, dist, 0, out, false);
	}

	public static void computePosition(int node, int dist, int offset, int[] out, boolean isFloat) {
		int threshold = MathUtil.div(16384, 163840000);
		if (dist < 0) {
			out[0] = 0x80000000;
			out[1] = 0x80000000;
		}

		int segLen = nodes[node + 5];
		int off = dist - nodes[node + 6];
		int baseX = MathUtil.toFixed(nodes[node - 10]);
		int baseY = MathUtil.toFixed(nodes[node - 10 + 1]);
		if(Math.abs(off) < threshold){
			if(!isFloat){
				out[offset] = MathUtil.toInt(baseX);
				out[offset + 1] = MathUtil.toInt(baseY);
			}else{
				out[offset] = baseX;
				out[offset + 1] = baseY;
			}
		}

		if(segLen != 0 && off != 0){
			int dd = MathUtil.div(off, segLen);
			Vector.setVector(MathUtil.toFixed(nodes[node + 2]), MathUtil.toFixed(nodes[node + 3]), dd);
			if(!isFloat){
				out[offset] = MathUtil.toInt(baseX + Vector.dirX);
				out[offset + 1] = MathUtil.toInt(baseY + Vector.dirY);
			}else{
				out[offset] = baseX + Vector.dirX;
				out[offset + 1] = baseY + Vector.dirY;
			}
		}
	}

	public static void setSegmentDelta(int dx, int dy) {
		int i = TrackPath.stepIndex << 3;
		TrackPath.trackState[i + 3] = dx;
		TrackPath.trackState[i + 4] = dy;
	}

	public static int getSegmentEnd(int segment) {
		return TrackPath.trackState[(segment << 3) + 1];
	}

	public static int getNodeType(int node) {
		return TrackPath.nodes[node + 4];
	}

	public static int getNodeTypeAt(int angle) {
		int segment = 1;
		if (Angles.hasFlag(angle, 512)) {
			segment = 0;
		}
		
		int node = TrackPath.findNode(segment, Angles.progress[angle]);
		return TrackPath.nodes[node + 4];
	}

	public static boolean isTerminal(int node) {
		if (TrackPath.nodes[node + 4] == 9) {
			return true;
		}
		return false;
	}

	public static boolean isMarker(int node) {
		if (TrackPath.nodes[node + 4] == 2) {
			return true;
		}
		return false;
	}

	public static boolean isCorner(int node) {
		if (TrackPath.nodes[node + 4] != 3 && TrackPath.nodes[node + 4] != 4) {
			return false;
		}
		return true;
	}

	public static boolean isBasic(int node) {
		if (TrackPath.nodes[node + 4] < 3) {
			return true;
		}
		return false;
	}
}
