/**
 * Sets one-time hint flags as bits of SaveData.unlocked from game, player and battle state.
 * updateHints and updateExtraHints test conditions and pass bit numbers to setHintBit, which sets
 * a bit only when it is neither unlocked nor in SaveData.seen.
 */
public final class HintManager
    implements GameConstants, Renderable
{

    static void updateHints()
    {
        if(GameController.subState == 0 && GameController.pageIndex == 0)
            HintManager.setHintBit(0);
        if(GameController.subState == 1)
            HintManager.setHintBit(16);
        if(GameController.pageIndex == 2)
            HintManager.setHintBit(2);
        if(PlayerStatus.state == 1 && !Battle.active)
            HintManager.setHintBit(3);
        if(PlayerStatus.hurt)
            HintManager.setHintBit(4);
    }

    static void updateExtraHints()
    {
        // Integer halving: with BoardUtils.size 20, scoreB must be 11 or more.
        if(GameController.subState == 0 && !Battle.active && HighScores.scoreB > BoardUtils.size / 2)
            HintManager.setHintBit(6);
        if(ActiveSlots.isAnyActive() && GameController.subState == 0 && !Battle.active)
            HintManager.setHintBit(7);
    }

    static void setHintBit(int i)
    {
        // Bits 17 to 22 may also be set during battle when state is 4; the long shift lets bits
        // past 31 fit.
        if(GameController.state == 4 && i == 17 || GameController.state == 4 && i == 18 || GameController.state == 4 && i == 19 || GameController.state == 4 && i == 20 || GameController.state == 4 && i == 21 || GameController.state == 4 && i == 22 || !Battle.active)
            if((SaveData.unlocked & 1L << i) == 0L && (SaveData.seen & 1L << i) == 0L)
                SaveData.unlocked |= 1L << i;
    }

    static boolean enabled;

    static 
    {
        HintManager.enabled = false;
    }
}
