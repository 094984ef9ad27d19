/**
 * Constant tables shared by every class that implements this interface. Each key and direction
 * flag is a single bit. keyFlagsAlt swaps the first two pairs of keyFlagsPrimary, and the three
 * dirFlags arrays permute the same four bits. Each pickCodesAlt entry is the matching pickCodes
 * entry plus 261.
 */
interface GameConstants
  extends Renderable
{
  public static final int[] keyCodesPrimary = { 8, 11, 14, 9, 13, 10, 12 };

  public static final int[] keyCodesSecondary = { 27, 35, 28, 29, 30, 31, 33 };

  public static final int[] keyFlagsPrimary = { 8192, 4096, 16384, 32768, 65536, 4194304, 8388608 };

  public static final int[] keyFlagsAlt = { 4096, 8192, 32768, 16384, 65536, 4194304, 8388608 };

  public static final int[] dirFlags = { 16384, 32768, 4096, 8192 };

  public static final int[] dirFlagsAlt = { 8192, 4096, 16384, 32768 };

  public static final int[] dirFlagsExtra = { 4096, 8192, 32768, 16384 };

  public static final int[] menuCodes = { 13, 14, 15, 16, 17 };

  public static final int[] pickCodes = { 171, 172, 174, 175, 173 };

  public static final int[] pickCodesAlt = { 432, 433, 435, 436, 434 };

  public static final int[] levelIds = { 22, 23, 24, 25, 26, 27, 28 };

  public static final int[] itemIds = { 189, 530, 648, 274, 111, 551, 626 };

  public static final int[] slotColors = { 16777215, 16777215, 14221055, 12385023, 11727615 };
}
