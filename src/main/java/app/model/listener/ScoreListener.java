/*
 * Callbacks that report changes to a Score; each method receives the Score concerned, plus the
 * bar, index, layout, beat count or chord involved.
 */
package app.model.listener;

import app.model.score.Bar;
import app.model.score.Chord;
import app.model.score.Layout;
import app.model.score.Score;

public interface ScoreListener {

    void onBarChanged(Score score, int index, Bar bar);

    void onBeatPlayed(Score score, int index);

    void onLayoutChanged(Score score, Layout layout);

    void onBeatCountChanged(Score score, int beatCount);

    void onPlaybackStopped(Score score);

    void onPlaybackStarted(Score score);

    void onChordChanged(Score score, Chord chord);

    /**
     * Only the score is passed, and Score itself has no tempo field.
     */
    void onTempoChanged(Score score);

}
