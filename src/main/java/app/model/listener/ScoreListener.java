package app.model.listener;

import app.model.score.Bar;
import app.model.score.Chord;
import app.model.score.Layout;
import app.model.score.Score;

/**
 * Bar events carry the index of the bar within the score.
 */
public interface ScoreListener {

    void onBarInserted(Score score, int index, Bar bar);

    void onBarRemoved(Score score, int index);

    void onLayoutChanged(Score score, Layout layout);

    void onStaffChanged(Score score, int staff);

    void onScoreLoaded(Score score);

    void onScoreSaved(Score score);

    void onChordChanged(Score score, Chord chord);

    void onScoreCleared(Score score);

}
