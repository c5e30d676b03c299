/*
 * Holds one shared metronome state: the built-in subdivision layouts, the sound groups whose
 * samples are loaded into a SoundPool, and a Score saved as JSON in shared preferences. initialize
 * must run before anything else, because loading matches saved ids against the built lists and the
 * fallback score is built from their first entries. Most setters below change the score, notify
 * every registered ScoreListener, rebuild a running timer and save. Playback schedules one
 * repeating TimerTask per scheduled note; each task fires the beat callback and plays that note's
 * sample.
 */
package app.metronome.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;

import app.drawable.DrawableIds;
import app.model.listener.ScoreListener;
import app.model.score.Bar;
import app.model.score.BarList;
import app.model.score.Chord;
import app.model.score.Layout;
import app.model.score.Note;
import app.model.score.Score;
import app.model.score.Tone;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class MetronomeManager {

    /**
     * Created by the first getInstance call. Nothing here clears it, so the Context given at that
     * moment is the one the manager keeps.
     */
    public static MetronomeManager instance;

    /**
     * Synchronized, so two threads calling at once cannot build two managers. Later calls ignore
     * their context argument and return the first instance.
     */
    public static synchronized MetronomeManager getInstance(Context context) {
        if (instance == null)
            instance = new MetronomeManager(context);
        Log.e("peace", "MetronomeManager getInstance=" + instance);
        return instance;
    }


    public Context context;
    /**
     * Holds the score JSON under the config-temp key, which loadConfig reads and saveConfig
     * writes.
     */
    public SharedPreferences prefs;
    /**
     * Plays every scheduled beat and every preview; each sample is addressed by the id stored in
     * soundIds.
     */
    public SoundPool soundPool;
    /**
     * Maps each tone's asset path, which is its symbol, to the id that SoundPool.load returned. A
     * path whose load failed has no entry.
     */
    public Map<String, Integer> soundIds = new HashMap<>();
    public List<ScoreListener> listeners;
    /**
     * The fifteen built-in layouts, appended by createPatterns. The list is never cleared there,
     * so only the initialized guard stops a second call from doubling it.
     */
    public List<Layout> patterns = new ArrayList<>();
    /**
     * Replaced by createSoundGroups with twelve groups, ids 100 to 111.
     */
    public List<Chord> soundGroups;
    /**
     * The saved score, with its fields used as follows: denominator is the tempo, numerator is the
     * number of beats (bars) per cycle, createTime is the selected layout id and updateTime is the
     * selected group id. The setters edit and play staff 0 only.
     */
    public Score config;
    /**
     * Layout given to newly added bars. Each bar also stores its own layout id in its tick, and
     * that per-bar id is what playback reads.
     */
    public Layout selectedPattern;
    /**
     * Group used when new notes are created and by initBeat.
     */
    public Chord selectedSoundGroup;
    public boolean initialized;
    /**
     * Set by startPlayback and cleared by stopPlayback. The setters check it to decide whether to
     * rebuild the schedule.
     */
    public boolean playing;
    /**
     * Runs every note task on its single background thread. It is replaced on each start and
     * cancelled on stop.
     */
    public Timer timer;

    /**
     * constructor.
     */
    public MetronomeManager(Context context) {
        // The Timer thread reads the listeners while the UI thread adds and removes them.
        listeners = new CopyOnWriteArrayList<ScoreListener>();
        // Kept for asset access in loadSound.
        this.context = context;

        prefs = context.getSharedPreferences("metronome_share_v2", Context.MODE_PRIVATE);
        //支持最多同时播放20个音频
        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * The initialized guard makes the groups, layouts and sample loads happen once. The order
     * matters: createSoundGroups and createPatterns select their first entries, and loadConfig
     * needs those selections both to match saved ids and to build the default. addListener and the
     * setters all read config, so callers must run this first.
     */
    public synchronized void initialize() {
        if (!initialized) {
            createSoundGroups();
            createPatterns();

            //-- activate the default values
            loadConfig();
            initialized = true;
        }
    }

    public final void loadConfig() {
        // An empty string means no score has been saved yet.
        String cfg = prefs.getString("config-temp", "");

        if (!TextUtils.isEmpty(cfg)) {
            try {
                Gson gson = new Gson();
                config = gson.fromJson(cfg, Score.class);
                // Gson text that cannot be parsed, or a JSON null that leaves config null here,
                // ends in the catch below.
                if (config.getStaves() != null) {
                    // Saved ids are matched against the built-in lists. An unknown id keeps the
                    // first-entry selection made during creation. The saved bars are used as they
                    // are.
                    Layout pattern = findPattern(config.getCreateTime());
                    if (pattern != null)
                        selectedPattern = pattern;
                    Chord soundGroup = findSoundGroup(config.getUpdateTime());
                    if (soundGroup != null)
                        selectedSoundGroup = soundGroup;
                } else {
                    // A score without staves has nothing to play, so the default below replaces
                    // it.
                    config = null;
                }

            } catch (Exception e) {
                // malformed config: the default is used below if nothing was parsed
            }
        }

        if (config == null) {
            // The default is tempo 120 with one staff. setBeatCount then fills that staff with
            // four bars from the selected layout and group and saves, unless the new Score already
            // reports a numerator of 4, in which case it returns at once.
            config = createDefaultConfig(120);
            if (config != null) {
                setBeatCount(4);
            }
        }
    }

    public void saveConfig() {
        // commit writes synchronously on the calling thread and serializes the whole score each
        // time. Because updateBarPattern also calls this, setPattern ends up saving once per bar
        // and then once more.
        prefs.edit().putString("config-temp",new Gson().toJson(config)).commit();
    }

    public List<Layout> getPatterns() {
        // Returns the live list, not a copy.
        return patterns;
    }

    public List<Chord> getSoundGroups() {
        return soundGroups;
    }

    public boolean isPlaying() {
        return playing;
    }

    public Score getConfig() {
        return config;
    }

    public Layout getSelectedPattern() {
        return selectedPattern;
    }

    public Chord getSelectedSoundGroup() {
        return selectedSoundGroup;
    }

    //-----------------------------------------------------------
    //   				Listener management
    //-----------------------------------------------------------

    public void addListener(ScoreListener listener) {
        // Duplicates are ignored. A newly added listener is brought up to date at once with the
        // play state, tempo, group, beat count and layout, so config must already exist when this
        // is called.
        if (!listeners.contains(listener)) {
            listeners.add(listener);

            // The play state is reported through the started or stopped callbacks, matching what
            // startPlayback and stopPlayback send.
            if (playing)
                listener.onPlaybackStarted(config);
            else
                listener.onPlaybackStopped(config);
            listener.onTempoChanged(config);
            listener.onChordChanged(config, selectedSoundGroup);
            listener.onBeatCountChanged(config, config.getNumerator());
            listener.onLayoutChanged(config, selectedPattern);
        }
    }

    public void removeListener(ScoreListener listener) {
        // Removing a listener that is not registered changes nothing.
        listeners.remove(listener);
    }

    //-----------------------------------------------------------
    //   				模型创建
    //-----------------------------------------------------------

    public final Score createDefaultConfig(int tempo) {
        // Needs selectedPattern and selectedSoundGroup to be set already. The tempo goes into the
        // denominator and the two selection ids go into createTime and updateTime, the same fields
        // loadConfig reads back.
        Score config = new Score();
        config.setCreateTime(selectedPattern.getId());
        config.setUpdateTime(selectedSoundGroup.getId());
        config.setDenominator(tempo);
        // Arrays.asList gives a fixed-size list holding one staff. setBeatCount creates that
        // staff's bar list if it is null.
        config.setStaves(Arrays.asList(new BarList()));
        return config;
    }

    /**
     * A layout divides one beat into width slots and places a note on each slot index listed in
     * gaps. startPlayback offsets each note by gap / width of a beat, so width 4 with gaps {1, 3}
     * sounds at one quarter and three quarters of the beat. The first layout, a single note on the
     * beat, becomes the selection.
     */
    public final void createPatterns() {
        {
            Layout layout = new Layout();
            layout.setWidth(1);
            layout.setGaps(new int[]{0});
            // Ids must stay unique and unchanged, because saved scores and each bar's tick refer
            // to them.
            layout.setId(100l);
            layout.setIcon(DrawableIds.xifen4_1);
            layout.setWhiteIcon(DrawableIds.xifen4_1_white);
            patterns.add(layout);
            selectedPattern = layout;
        }

        {
            Layout layout = new Layout();
            layout.setWidth(2);
            layout.setGaps(new int[]{0, 1});
            layout.setId(101l);
            layout.setIcon(DrawableIds.xifen4_2);
            layout.setWhiteIcon(DrawableIds.xifen4_2_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(2);
            // Width 2 with only gap 1 gives a single note half a beat late and nothing on the beat
            // itself.
            layout.setGaps(new int[]{1});
            layout.setId(102l);
            layout.setIcon(DrawableIds.xifen4_3);
            layout.setWhiteIcon(DrawableIds.xifen4_3_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(3);
            layout.setGaps(new int[]{0, 1, 2});
            layout.setId(103l);
            layout.setIcon(DrawableIds.xifen4_4);
            layout.setWhiteIcon(DrawableIds.xifen4_4_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(3);
            layout.setGaps(new int[]{1, 2});
            layout.setId(104l);
            layout.setIcon(DrawableIds.xifen4_5);
            layout.setWhiteIcon(DrawableIds.xifen4_5_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(3);
            // Width 3 with gaps {0, 2} gives notes at 0 and two thirds of a beat, which is 0 and
            // 333 ms at tempo 120.
            layout.setGaps(new int[]{0, 2});
            layout.setId(105l);
            layout.setIcon(DrawableIds.xifen4_6);
            layout.setWhiteIcon(DrawableIds.xifen4_6_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(3);
            layout.setGaps(new int[]{0, 1});
            layout.setId(106l);
            layout.setIcon(DrawableIds.xifen4_7);
            layout.setWhiteIcon(DrawableIds.xifen4_7_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(3);
            layout.setGaps(new int[]{1});
            layout.setId(107l);
            layout.setIcon(DrawableIds.xifen4_8);
            layout.setWhiteIcon(DrawableIds.xifen4_8_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            // Four even notes; at tempo 120 they fall 0, 125, 250 and 375 ms into the 500 ms beat.
            layout.setGaps(new int[]{0, 1, 2, 3});
            layout.setId(108l);
            layout.setIcon(DrawableIds.xifen4_9);
            layout.setWhiteIcon(DrawableIds.xifen4_9_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            layout.setGaps(new int[]{1, 3});
            layout.setId(109l);
            layout.setIcon(DrawableIds.xifen4_10);
            layout.setWhiteIcon(DrawableIds.xifen4_10_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            layout.setGaps(new int[]{0, 1, 2});
            layout.setId(110l);
            layout.setIcon(DrawableIds.xifen4_11);
            layout.setWhiteIcon(DrawableIds.xifen4_11_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            // Four slots with the second left empty: notes at 0, 250 and 375 ms of a 500 ms beat.
            layout.setGaps(new int[]{0, 2, 3});
            layout.setId(111l);
            layout.setIcon(DrawableIds.xifen4_12);
            layout.setWhiteIcon(DrawableIds.xifen4_12_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            layout.setGaps(new int[]{0, 3});
            layout.setId(112l);
            layout.setIcon(DrawableIds.xifen4_13);
            layout.setWhiteIcon(DrawableIds.xifen4_13_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            layout.setGaps(new int[]{0, 1});
            layout.setId(113l);
            layout.setIcon(DrawableIds.xifen4_14);
            layout.setWhiteIcon(DrawableIds.xifen4_14_white);
            patterns.add(layout);
        }

        {
            Layout layout = new Layout();
            layout.setWidth(4);
            layout.setGaps(new int[]{0, 1, 3});
            layout.setId(114l);
            layout.setIcon(DrawableIds.xifen4_15);
            layout.setWhiteIcon(DrawableIds.xifen4_15_white);
            patterns.add(layout);
        }
    }

    /**
     * Builds twelve groups. The first nine hold three tones each, and the last three are voice
     * groups marked enabled with sixteen tones, one per beat number. Each tone's symbol is its
     * asset path, every path is loaded into the pool at the end, and the first group becomes the
     * selection.
     */
    public List<Chord> createSoundGroups() {
        soundGroups = new ArrayList<Chord>();

        //架子鼓
        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("架子鼓");
            chord.setId(100l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            // Order inside a group matters: assignSound takes index 0 for accents, 1 for weak
            // beats and 2 for subdivisions.
            chord.getTones().add(createSound("assets/beat/jiazigu/01.wav", "架子鼓1"));
            chord.getTones().add(createSound("assets/beat/jiazigu/02.wav", "架子鼓2"));
            chord.getTones().add(createSound("assets/beat/jiazigu/03.wav", "架子鼓3"));
            selectedSoundGroup = chord;
        }

        //牛铃
        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("牛玲");
            chord.setId(101l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/niulin/01.wav", "牛玲1"));
            chord.getTones().add(createSound("assets/beat/niulin/02.wav", "牛玲2"));
            chord.getTones().add(createSound("assets/beat/niulin/03.wav", "牛玲3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("木鱼");
            chord.setId(102l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/muyu/01.wav", "木鱼1"));
            chord.getTones().add(createSound("assets/beat/muyu/02.wav", "木鱼2"));
            chord.getTones().add(createSound("assets/beat/muyu/03.wav", "木鱼3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("木板");
            chord.setId(103l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/muban/01.wav", "木板1"));
            chord.getTones().add(createSound("assets/beat/muban/02.wav", "木板2"));
            chord.getTones().add(createSound("assets/beat/muban/03.wav", "木板3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("动感鼓");
            chord.setId(104l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/donggangu/01.wav", "动感鼓1"));
            chord.getTones().add(createSound("assets/beat/donggangu/02.wav", "动感鼓2"));
            chord.getTones().add(createSound("assets/beat/donggangu/03.wav", "动感鼓3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("金属");
            chord.setId(105l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/jinshu/01.wav", "金属1"));
            chord.getTones().add(createSound("assets/beat/jinshu/02.wav", "金属2"));
            chord.getTones().add(createSound("assets/beat/jinshu/03.wav", "金属3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("深沉音");
            chord.setId(106l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/shenchengyin/01.wav", "深沉音1"));
            chord.getTones().add(createSound("assets/beat/shenchengyin/02.wav", "深沉音2"));
            chord.getTones().add(createSound("assets/beat/shenchengyin/03.wav", "深沉音3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("电子按键");
            chord.setId(107l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/dianzianjian/01.wav", "电子按键1"));
            chord.getTones().add(createSound("assets/beat/dianzianjian/02.wav", "电子按键2"));
            chord.getTones().add(createSound("assets/beat/dianzianjian/03.wav", "电子按键3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setName("电子琴");
            chord.setId(108l);
            chord.setSize(3);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/dianziqin/01.wav", "电子琴1"));
            chord.getTones().add(createSound("assets/beat/dianziqin/02.wav", "电子琴2"));
            chord.getTones().add(createSound("assets/beat/dianziqin/03.wav", "电子琴3"));
        }

        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            // Enabled makes assignSound and initBeat pick the tone by beat index, so beat indices
            // above 15 have no tone in this group.
            chord.setEnabled(true);
            chord.setName("人声男");
            chord.setId(109l);
            chord.setSize(1);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/nansheng/male1.wav", "男声1"));
            chord.getTones().add(createSound("assets/beat/nansheng/male2.wav", "男声2"));
            chord.getTones().add(createSound("assets/beat/nansheng/male3.wav", "男声3"));
            chord.getTones().add(createSound("assets/beat/nansheng/male4.wav", "男声4"));
            chord.getTones().add(createSound("assets/beat/nansheng/male5.wav", "男声5"));
            chord.getTones().add(createSound("assets/beat/nansheng/male6.wav", "男声6"));
            chord.getTones().add(createSound("assets/beat/nansheng/male7.wav", "男声7"));
            chord.getTones().add(createSound("assets/beat/nansheng/male8.wav", "男声8"));
            chord.getTones().add(createSound("assets/beat/nansheng/male9.wav", "男声9"));
            chord.getTones().add(createSound("assets/beat/nansheng/male10.wav", "男声10"));
            chord.getTones().add(createSound("assets/beat/nansheng/male11.wav", "男声11"));
            chord.getTones().add(createSound("assets/beat/nansheng/male12.wav", "男声12"));
            chord.getTones().add(createSound("assets/beat/nansheng/male13.wav", "男声13"));
            chord.getTones().add(createSound("assets/beat/nansheng/male14.wav", "男声14"));
            chord.getTones().add(createSound("assets/beat/nansheng/male15.wav", "男声15"));
            chord.getTones().add(createSound("assets/beat/nansheng/male16.wav", "女男声16"));
        }


        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setEnabled(true);
            chord.setName("人声女");
            chord.setId(110l);
            chord.setSize(1);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/rensheng/1.mp3", "女声1"));
            chord.getTones().add(createSound("assets/beat/rensheng/2.mp3", "女声2"));
            chord.getTones().add(createSound("assets/beat/rensheng/3.mp3", "女声3"));
            chord.getTones().add(createSound("assets/beat/rensheng/4.mp3", "女声4"));
            chord.getTones().add(createSound("assets/beat/rensheng/5.mp3", "女声5"));
            chord.getTones().add(createSound("assets/beat/rensheng/6.mp3", "女声6"));
            chord.getTones().add(createSound("assets/beat/rensheng/7.mp3", "女声7"));
            chord.getTones().add(createSound("assets/beat/rensheng/8.mp3", "女声8"));
            chord.getTones().add(createSound("assets/beat/rensheng/9.mp3", "女声9"));
            chord.getTones().add(createSound("assets/beat/rensheng/10.mp3", "女声10"));
            chord.getTones().add(createSound("assets/beat/rensheng/11.mp3", "女声11"));
            chord.getTones().add(createSound("assets/beat/rensheng/12.mp3", "女声12"));
            chord.getTones().add(createSound("assets/beat/rensheng/13.mp3", "女声13"));
            chord.getTones().add(createSound("assets/beat/rensheng/14.mp3", "女声14"));
            chord.getTones().add(createSound("assets/beat/rensheng/15.mp3", "女声15"));
            chord.getTones().add(createSound("assets/beat/rensheng/16.mp3", "女声16"));
        }


        {
            Chord chord = new Chord();
            soundGroups.add(chord);
            chord.setEnabled(true);
            chord.setName("人声英语");
            chord.setId(111l);
            chord.setSize(1);
            chord.setTones(new ArrayList<Tone>());
            chord.getTones().add(createSound("assets/beat/yinwennan/one.wav", "英文1"));
            chord.getTones().add(createSound("assets/beat/yinwennan/two.wav", "英文2"));
            chord.getTones().add(createSound("assets/beat/yinwennan/three.wav", "英文3"));
            chord.getTones().add(createSound("assets/beat/yinwennan/four.wav", "英文4"));
            chord.getTones().add(createSound("assets/beat/yinwennan/five.wav", "英文5"));
            chord.getTones().add(createSound("assets/beat/yinwennan/six.wav", "英文6"));
            chord.getTones().add(createSound("assets/beat/yinwennan/seven.wav", "英文7"));
            chord.getTones().add(createSound("assets/beat/yinwennan/eight.wav", "英文8"));
            chord.getTones().add(createSound("assets/beat/yinwennan/nine.wav", "英文9"));
            chord.getTones().add(createSound("assets/beat/yinwennan/ten.wav", "英文10"));
            chord.getTones().add(createSound("assets/beat/yinwennan/eleven.wav", "英文11"));
            chord.getTones().add(createSound("assets/beat/yinwennan/twelve.wav", "英文12"));
            chord.getTones().add(createSound("assets/beat/yinwennan/thirteen.wav", "英文13"));
            chord.getTones().add(createSound("assets/beat/yinwennan/fourteen.wav", "英文14"));
            chord.getTones().add(createSound("assets/beat/yinwennan/fifteen.wav", "英文15"));
            chord.getTones().add(createSound("assets/beat/yinwennan/sixteen.wav", "英文16"));
        }

        // SoundPool.load decodes in the background, so a sample played right after start-up may
        // not sound yet.
        for (Chord chord : soundGroups) {
            for (Tone tone : chord.getTones()) {
                loadSound(tone.getSymbol());
            }
        }
        return soundGroups;
    }

    /**
     * The path stored as the symbol is also the key that playback uses to look up the sample in
     * soundIds.
     */
    public final Tone createSound(String path, String name) {
        Tone sound = new Tone();
        sound.setName(name);
        sound.setSymbol(path);
        return sound;
    }

    public final Note createBeat(int beat, int beatSplit) {
        // The note's tone and volume come from its position and the selected group.
        Note beatObj = new Note();
        assignSound(beatObj, beat, beatSplit, true, selectedSoundGroup);
        return beatObj;
    }

    /**
     * Linear search by id. It returns null when no layout matches, including when id is null;
     * equals compares values, so a boxed id read from JSON still matches.
     */
    public Layout findPattern(Long id) {
        for (Layout layout : patterns) {
            if (layout.getId().equals(id))
                return layout;
        }
        return null;
    }

    /**
     * Same search over the sound groups, returning null when none matches.
     */
    public Chord findSoundGroup(Long id) {
        for (Chord group : soundGroups) {
            if (group.getId().equals(id))
                return group;
        }
        return null;
    }

    //-----------------------------------------------------------
    //   				Melody settings
    //-----------------------------------------------------------

    public void setTempo(int value) {
        // Listeners are told, and playback restarts, only on a real change, but the config is
        // saved either way.
        if (value != config.getDenominator()) {
            // The tempo feeds startPlayback's beat length: at 120 a beat lasts 60000 / 120 = 500
            // ms.
            config.setDenominator(value);

            for (ScoreListener l : listeners)
                l.onTempoChanged(config);

            // A running timer holds delays computed from the old values, so it is rebuilt.
            if (isPlaying()) {
                //-- restart PLayback
                stopPlayback();
                startPlayback();
            }
        }
        saveConfig();
    }

    /**
     * Reshapes every bar of staff 0 to the new layout. Existing notes keep their tones and
     * volumes, and fresh notes are added where the layout has more slots.
     */
    public void setPattern(Layout pattern) {
        //-- set new config
        selectedPattern = pattern;
        config.setCreateTime(pattern.getId());

        //-- update all beats
        for (int i = 0; i < config.getStaves().get(0).getBars().size(); i++) {
            // Only staff 0 is reshaped.
            Bar bar = config.getStaves().get(0).getBars().get(i);
            updateBarPattern(i, bar, pattern);
        }

        //-- notify listeners
        for (ScoreListener l : listeners)
            l.onLayoutChanged(config, pattern);

        if (isPlaying()) {
            //-- restart PLayback
            stopPlayback();
            startPlayback();
        }

        saveConfig();
    }

    // 用于一节的显示变化
    public void updateBarPattern(int barIndex, Bar bar, Layout pattern) {
        //-- setup the pattern
        bar.setTick(pattern.getId());

        //-- create small beats
        //-- remove if need less
        for (int i = bar.getNotes().size() - 1; i >= pattern.getGaps().length; i--) {
            // Notes past the layout's slot count are dropped from the end. For example, four notes
            // shrinking to gaps {1, 3} lose indices 3 and then 2.
            bar.getNotes().remove(i);
        }

        //-- create new if need more
        for (int i = bar.getNotes().size(); i < pattern.getGaps().length; i++) {
            // Missing slots get new notes. A new note at index 1 or higher gets the subdivision
            // tone at volume 0.4.
            Note beatSmall = createBeat(barIndex, i);
            bar.getNotes().add(beatSmall);
        }

        // Saves on every call.
        saveConfig();
    }

    /**
     * Resizes each staff's bar list to count bars, then moves the middle accent.
     */
    public void setBeatCount(int count) {
        // An unchanged count returns before anything is saved or any listener is notified.
        if (config.getNumerator() == count) {
            return; // nothing changed
        }
        int oldCount = config.getNumerator();
        // The numerator is set before any bar is created, so createBeat places the middle accent
        // according to the new count.
        config.setNumerator(count);
        // Every staff is resized, though only staff 0 is played.
        for (BarList group : config.getStaves()) {
            if (group.getBars() == null) {
                group.setBars(new ArrayList<>());
            }
            //-- remove the extra beats
            for (int i = group.getBars().size() - 1; i > count - 1; i--) {
                config.getStaves().get(0).getBars().remove(i);
            }
            if (group.getBars().size() < count) {
                for (int i = group.getBars().size(); i < count; i++) {
                    Bar beat = new Bar();
                    beat.setNotes(new ArrayList<>());
                    // A new bar takes the score's layout id as its tick and gets one note per slot
                    // of the selected layout.
                    beat.setTick(config.getCreateTime());
                    //-- create small beats
                    for (int k = 0; k < selectedPattern.getGaps().length; k++) {
                        // k above 0 makes subdivision notes. k = 0 becomes an accent or a weak
                        // beat depending on i and the new count.
                        Note beatSmall = createBeat(i, k);
                        beat.getNotes().add(beatSmall);
                    }
                    group.getBars().add(beat);
                }

            } else if (group.getBars().size() > count) {
                for (int i = group.getBars().size() - 1; i >= count; i--) {
                    group.getBars().remove(i);
                }
            }
        }

        // The middle accent moves with an even count: the kept bars that lose or gain it take the
        // tone and volume of their new place.
        List<Bar> bars = config.getStaves().get(0).getBars();
        // The candidates are the old and new middle beats, half the count when it is even and
        // otherwise 0; index 0 keeps its downbeat accent and is skipped, as is any index past the
        // end. From 4 to 6: bar 2 becomes a weak beat (tone 1, volume 0.7) and bar 3 is set as the
        // accent again. From 4 to 3: bar 2 becomes weak and no middle accent remains.
        for (int barIndex : new int[]{oldCount % 2 == 0 ? oldCount / 2 : 0, count % 2 == 0 ? count / 2 : 0}) {
            if (barIndex > 0 && barIndex < bars.size())
                assignSound(bars.get(barIndex).getNotes().get(0), barIndex, 0, true, selectedSoundGroup);
        }

        for (ScoreListener l : listeners)
            l.onBeatCountChanged(config, config.getNumerator());

        if (isPlaying()) {
            //-- restart PLayback
            stopPlayback();
            startPlayback();
        }

        saveConfig();
    }

    public void copyBar(Bar bar, Bar src, int barIndex) {
        // The target bar takes the source's layout id while selectedPattern stays as it is, so the
        // copied bar can play a layout different from the other bars. barIndex is only passed on
        // to listeners.
        bar.setTick(src.getTick());
        // The target bar takes copies of the source's notes, so each bar keeps its own.
        bar.setNotes(src.clone().getNotes());

        for (ScoreListener l : listeners)
            l.onBarChanged(config, barIndex, bar);

        if (isPlaying()) {
            //-- restart PLayback
            stopPlayback();
            startPlayback();
        }

        saveConfig();
    }

    /**
     * Only tones change here, because updateVolume is false, so volumes set on individual notes
     * survive a change of group.
     */
    public void setSoundGroup(Chord group) {
        selectedSoundGroup = group;
        config.setUpdateTime(group.getId());

        //-- update the beats
        for (int i = 0; i < config.getStaves().get(0).getBars().size(); i++) {
            Bar bar = config.getStaves().get(0).getBars().get(i);
            for (int k = 0; k < bar.getNotes().size(); k++) {
                Note beatSmall = bar.getNotes().get(k);
                assignSound(beatSmall, i, k, false, group);
            }
        }

        for (ScoreListener l : listeners)
            l.onChordChanged(config, group);

        if (isPlaying()) {
            //-- restart PLayback
            stopPlayback();
            startPlayback();
        }

        saveConfig();
    }

    // picks the tone (and, if asked, the volume) of a beat from its position in the bar
    public final void assignSound(Note beat, int barIndex, int subdiv, boolean updateVolume, Chord group) {
        // The first note of bar 0 is an accent. With an even beat count, the first note of the
        // middle bar is one too, for example bar 2 of 4. Accents get tone 0 at volume 1. Later
        // notes in a bar are subdivisions: tone 2 if the group has it, else 1, else 0, at volume
        // 0.4. Any other first note is a weak beat: tone 1 if present, else 0, at volume 0.7. The
        // group must hold at least one tone.
        if ((barIndex == 0 && subdiv == 0) || (subdiv == 0 && config.getNumerator() % 2 == 0 && barIndex == config.getNumerator() / 2)) {
            // 是否是分节的第一拍 (start (0), middle (first for even bars))
            beat.setTone(group.getTones().get(0));
            if (updateVolume) {
                beat.setVolume(1f);
            }
        } else if (subdiv > 0) {
            //-- small beat
            if (group.getTones().size() > 2) {
                beat.setTone(group.getTones().get(2));
            } else if (group.getTones().size() > 1) {
                beat.setTone(group.getTones().get(1));
            } else {
                beat.setTone(group.getTones().get(0));
            }
            if (updateVolume) {
                beat.setVolume(0.4f);
            }
        } else {//弱拍
            if (group.getTones().size() > 1) {
                beat.setTone(group.getTones().get(1));
            } else {
                beat.setTone(group.getTones().get(0));
            }

            if (updateVolume) {
                // All normal
                beat.setVolume(0.7f);
            }
        }

        // Voice groups replace the tone by bar index, so every note of a bar, subdivisions
        // included, plays the same voice sample. A bar index at or beyond the group's tone count
        // throws IndexOutOfBoundsException.
        if (group.isEnabled()) {
            //-- voice groups: each beat gets the tone at its own index
            beat.setTone(group.getTones().get(barIndex));
        }
    }

    /**
     * Sets volumes by the same position rule as assignSound, using selectedSoundGroup. The tone
     * changes only for voice groups, where it is chosen by bar index. resetToDefaults uses this to
     * restore the volumes that setSoundGroup leaves alone.
     */
    public final void initBeat(Note beat, int barIndex, int subdiv) {
        Chord group = selectedSoundGroup;

        if ((barIndex == 0 && subdiv == 0) || (subdiv == 0 && config.getNumerator() % 2 == 0 && barIndex == config.getNumerator() / 2)) {
            // 是否是分节的第一拍 (start (0), middle (first for even bars))
            // All emphasized
            beat.setVolume(1f);
        } else if (subdiv > 0) {
            //-- small beat
            beat.setVolume(0.4f);
        } else {//弱拍
            // All normal
            beat.setVolume(0.7f);
        }

        if (group.isEnabled()) {
            //-- voice groups: each beat gets the tone at its own index
            beat.setTone(group.getTones().get(barIndex));
        }
    }

    //-----------------------------------------------------------
    //   				Playback
    //-----------------------------------------------------------

    public void startPlayback() {

        // The length of one beat, which is one bar of the staff, in ms: 60000 / tempo, so 500 at
        // 120.
        float barPeriod = 60000f / config.getDenominator();
        // Cancelling any earlier timer stops two schedules from sounding together when start is
        // called twice without a stop.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // every note repeats once per full bar
        long period = (long) (60000D / config.getDenominator() * config.getNumerator());
        for (int barIndex = 0; barIndex < config.getStaves().get(0).getBars().size(); barIndex++) {

            Bar bar = config.getStaves().get(0).getBars().get(barIndex);
            // Each bar is timed by its own stored layout, not by the selection.
            Layout layout = findPattern(bar.getTick());
            for (int noteIndex = 0; noteIndex < bar.getNotes().size(); noteIndex++) {
                Note note = bar.getNotes().get(noteIndex);
                // Notes beyond the layout's slot count are not scheduled.
                if (layout.getGaps().length > noteIndex) {
                    // The offset is the start of the beat plus the slot's share of a beat. Bar 3,
                    // gap 2, width 4 at tempo 120 gives 1500 + 500 × 2 / 4 = 1750 ms.
                    long delay = (long) (barPeriod * barIndex + barPeriod * layout.getGaps()[noteIndex] / layout.getWidth());
                    note.setDuration(delay);
                    // Copied into an effectively final local so the anonymous task can capture it.
                    int finalBarIndex = barIndex;

                    // Timer.schedule with a period uses fixed-delay execution: each run is timed
                    // from when the previous run actually happened, so separate notes are not
                    // locked to one another.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Listener callbacks run on the timer thread, not on the thread that
                            // started playback.
                            for (ScoreListener l : listeners)
                                l.onBeatPlayed(config, finalBarIndex);
                            // 节拍
                            soundPool.play(soundIds.get(note.getTone().getSymbol()), note.getVolume(), note.getVolume(), 5, 0, 1.0f);
                        }
                    }, delay, period);
                }
            }
        }

        // Set only after every task is scheduled; listeners are told afterwards.
        playing = true;
        for (ScoreListener l : listeners)
            l.onPlaybackStarted(config);
    }

    /**
     * Cancelling the timer drops every scheduled note. The cancelled timer stays in the field
     * until the next start replaces it, and listeners are notified even if nothing was playing.
     */
    public void stopPlayback() {
        if (timer != null) {
            timer.cancel();
        }
        playing = false;
        for (ScoreListener l : listeners)
            l.onPlaybackStopped(config);
    }

    /**
     * Plays one sample once at full volume, apart from any running schedule.
     */
    public void playSound(String path) {
        // The path is an asset path as registered by loadSound.
        soundPool.play(soundIds.get(path), 1.0f, 1.0f, 5, 0, 1.0f);
    }

    public void loadSound(String path) {
        try {
            // openNonAssetFd takes a path from the package root, which is why every tone path
            // starts with assets/.
            AssetFileDescriptor afd = context.getAssets().openNonAssetFd(path);
            // load returns the sound id at once while decoding goes on in the background.
            int soundId = soundPool.load(afd, 5);
            // The pool keeps its own copy of the descriptor, so this one is closed.
            afd.close();
            // When an IOException is thrown this line is skipped, so the path gets no id and
            // soundIds.get returns null for it later.
            soundIds.put(path, soundId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the public setters, so each step notifies listeners, saves and restarts a
     * running timer. The beat count is set before the layout so that setPattern reshapes every
     * bar, new ones included. setSoundGroup keeps volumes, so the loop then restores them with
     * initBeat.
     */
    public void resetToDefaults() {
        setTempo(120);
        setBeatCount(4);
        setPattern(patterns.get(0));
        setSoundGroup(soundGroups.get(0));
        //-- reset the volumes of all beats
        for (int i = 0; i < config.getStaves().get(0).getBars().size(); i++) {
            Bar bar = config.getStaves().get(0).getBars().get(i);
            for (int k = 0; k < bar.getNotes().size(); k++) {
                Note beatSmall = bar.getNotes().get(k);
                initBeat(beatSmall, i, k);
            }
        }
    }
}
