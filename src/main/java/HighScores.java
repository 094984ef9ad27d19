/**
 * Scores. score counts this attempt against the level target, bestScore the run's total that the
 * HUD rolls. level is the run of scoring shots in a row, count the combo of the last shot (1 for
 * its own match, +1 for each gap that closes onto another match).
 * The statForLabel fields are lifetime statistics (statistics screen, text ids 104..116):
 * 104 levels completed, 105 levels lost, 106 level-select games, 107 units fired, 108 units
 * destroyed, 109 points scored, 110 longest run of scoring shots, 111 biggest combo,
 * 112 power-ups collected, 113 bosses defeated, 114 best level score, 115 highest level-select
 * round, 116 swaps; totalTime is the time played in seconds.
 */
public final class HighScores
{
  static int score, bestScore, level, count, attempts, points, scoreB;

  static int statForLabel104, statForLabel105, statForLabel106, statForLabel107, statForLabel108, statForLabel109, statForLabel110;

  static int statForLabel111, statForLabel112, statForLabel113, statForLabel114, statForLabel115, statForLabel116, totalTime;

  static int[][][] records = new int[Renderable.pages.length][3][2];

  static int[][][] entries = records;

  /** The total when this level began; an attempt that fails gives its points back. */
  private static int baseScore;

  /** Longest run of scoring shots and biggest combo in this attempt. */
  private static int bestLevel, bestCount;

  /** A new run. */
  static void reset() {
    bestScore = 0;
    baseScore = 0;
    attempts = 0;
    clear();
  }

  /** A new attempt at a level. */
  static void clear() {
    bestScore = baseScore;
    score = 0;
    level = 0;
    count = 0;
    points = 0;
    scoreB = 0;
    bestLevel = 0;
    bestCount = 0;
  }

  /** The level is won: its points stay in the total and its numbers go into the statistics. */
  static void rollback() {
    baseScore = bestScore;
    attempts = 0;
    statForLabel104++;
    if (Battle.active)
      statForLabel113++;
    if (score > statForLabel114)
      statForLabel114 = score;
  }

  static void addScore(int n) {
    int old = bestScore;
    score += n;
    bestScore += n;
    statForLabel109 += n;
    if (level > bestLevel)
      bestLevel = level;
    if (count > bestCount)
      bestCount = count;
    if (level > statForLabel110)
      statForLabel110 = level;
    if (count > statForLabel111)
      statForLabel111 = count;
    // roll each changed digit of the HUD forward to its new value
    for (int i = 6, div = 1; i >= 0; i--, div *= 10) {
      if (old / div == bestScore / div)
        break;
      int phase = AudioController.phases[i];
      if (AudioController.active[i] && AudioController.stage[i] > 0 && AudioController.stage[i] < 3)
        phase += AudioController.stage[i] == 1 ? -1 : 1;
      int aligned = phase - (((phase % 16) + 16) % 16);
      int shown = (9 - ((-aligned / 16) % 10) + AudioController.counters[i]) % 10;
      AudioController.phases[i] = phase;
      AudioController.counters[i] += ((bestScore / div) % 10 - shown + 10) % 10;
      AudioController.steps[i] = 4;
      AudioController.active[i] = true;
      AudioController.stage[i] = 0;
    }
  }

  /** Biggest combo of this attempt. */
  static int countA() {
    return bestCount;
  }

  /** Longest run of scoring shots in this attempt. */
  static int countB() {
    return bestLevel;
  }

  /** Score of this attempt. */
  static int countC() {
    return score;
  }
}
