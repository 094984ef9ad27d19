import javax.microedition.media.Manager;

/** Plays a short tone for each sound id; a host without an audio device throws, and the game goes on. */
public final class AudioManager
{
  // sound id, tone (MIDI note), length in ms
  private static final int[] TONES = {
     1, 76,  60,
     2, 64, 120,
     5, 69,  80,
     7, 72,  40,
    24, 55, 150,
    25, 70,  30,
    26, 65,  30,
    27, 60,  40,
    28, 77,  80,
    29, 83, 120,
    30, 88, 150,
    37, 48, 300,
    38, 62,  60,
    39, 43, 400,
    41, 67, 100,
    42, 52, 300,
    43, 71, 120,
    44, 79, 100,
    46, 74, 150,
    47, 81,  50,
    48, 84,  60 };

  /** False once the MIDlet is destroyed. */
  private static boolean open = true;

  static void play(int id) {
    if (!Config.sound || !open)
      return;
    for (int i = 0; i < TONES.length; i += 3)
      if (TONES[i] == id) {
        try {
          Manager.playTone(TONES[i + 1], TONES[i + 2], 60);
        } catch (Exception e) {
        }
        return;
      }
  }

  // The application is paused or hidden: the events still waiting would sound late, so they go.
  static void pause() {
    Messenger.flush();
  }

  // The engine is halted into its pause menu: nothing of the game's last frame sounds after it.
  static void stop() {
    Messenger.flush();
  }

  // The MIDlet ends: no tone after this.
  static void release() {
    Messenger.flush();
    open = false;
  }
}
