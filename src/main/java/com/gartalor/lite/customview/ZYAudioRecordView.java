/*
 * Records short voice clips, lists them and plays them back inside one compound view. Tapping the
 * record button while nothing is counted as recording stops any playback and asks the
 * RecordListener to start with type 5. The recording itself begins when onEvent receives type 6,
 * which names the file, starts AudioRecorder and runs a 60-second CountDownTimer. stopRecording is
 * reached by a second tap or by the timer's end, and it turns the elapsed seconds and the file
 * name into a ZYAskQuestionRecordBeen in records. The inner RecordAdapter shows each record as a
 * bar that plays on tap and reveals a delete icon on long press. recordCount and recording keep
 * playback and recording apart, and drawables ties each list position to its play animation, which
 * onPlaybackState drives.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.EvenBusBeen;
import com.gartalor.lite.been.ZYAskQuestionRecordBeen;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.utils.AudioPlayer;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.QuestionUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZYAudioRecordView extends ConstraintLayout implements View.OnClickListener, AudioPlayer.PlayerListener {

    Context context;

    /**
     * Binds each clip to a bar whose length grows with its duration. It wires the bar and its
     * delete icon back to the outer view's player, list and counters through recordView.
     */
    class RecordAdapter extends CommonAdapter<ZYAskQuestionRecordBeen> {
        final ZYAudioRecordView recordView;
        RecordAdapter(ZYAudioRecordView recordView, Context context, List records, int layoutId) {
            super(context, records, layoutId);
            this.recordView = recordView;
        }

        @Override
        public void convert(com.gartalor.lite.customview.recyclerview.ViewHolder holder, final ZYAskQuestionRecordBeen been, final int position) {
            // Each position's animation drawable is cached on every bind, replacing any earlier
            // one. A drawable stays only under the position it was last bound to.
            {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_ask_question_item);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                recordView.drawables.values().remove(animationDrawable);
                recordView.drawables.put(position, animationDrawable);
            }
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.ask_question_progress_item);
            // Maps seconds onto the bar as roughly 30 plus five sixths of the seconds, so a 0 s
            // clip starts at 30 and a 60 s clip reaches about 80. The int cast truncates.
            progressBar.setProgress((int) (been.getRecordTime() * 0.8333333f + 30.0f));
            // Labels the bar with whole seconds and two quotes, e.g. 12 gives 12''.
            holder.setText(R.id.tv_ask_question_item, been.getRecordTime()+"''");
            
            // Every bind hides the delete icon, so a long-press reveal lasts only until the row is
            // rebound, for example by the tap refresh in onRecyclerTouch.
            holder.getView(R.id.ivAudioDelete).setVisibility(GONE);
            holder.getView(R.id.ask_question_progress_item).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordView.audioPlayer.isPlaying()) {
                        recordView.audioPlayer.stop();
                        if (position == recordView.audioPlayer
                                .getPlayingPosition()) {
                            return;
                        }
                    }
                    if (recordView.recordCount > 0) {
                        if (mContext != null) {
                            ToastUtils.showToast(mContext.getApplicationContext(),
                                    "正在录音中，请在录音结束后尝试");
                        }
                        return;
                    }
                    File file = new File(NetworkUtils.getStoragePath() + File.separator + "askQuestionAudio"
                            + File.separator + been.getRecordFilePath());
                    if (file.exists()) {
                        recordView.audioPlayer.setDataSource(file.getAbsolutePath());
                    } else {
                        recordView.audioPlayer
                                .setDataSource(AppSettings.getBaseOssAudioUrl()
                                        + "/" + been.getRecordFilePath());
                    }
                    recordView.audioPlayer.play(position);
                }
            });
            // Long press toggles the delete icon and returns true, which consumes the event so no
            // click follows it.
            holder.getView(R.id.ask_question_progress_item).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (holder.getView(R.id.ivAudioDelete).getVisibility() == VISIBLE) {
                        holder.getView(R.id.ivAudioDelete).setVisibility(GONE);
                    } else {
                        holder.getView(R.id.ivAudioDelete).setVisibility(VISIBLE);
                    }
                    return true;
                }
            });
            // A tap on the clip that is playing only stops it. A tap on another clip stops the
            // current one and plays this one. While any recording is counted, playback is refused
            // with a toast.
            holder.getView(R.id.ask_question_progress_item).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordView.audioPlayer.isPlaying()) {
                        recordView.audioPlayer.stop();
                        if (position == recordView.audioPlayer
                                .getPlayingPosition()) {
                            return;
                        }
                    }
                    if (recordView.recordCount > 0) {
                        if (mContext != null) {
                            ToastUtils.showToast(mContext.getApplicationContext(),
                                    "正在录音中，请在录音结束后尝试");
                        }
                        return;
                    }
                    // Prefers the local copy under the storage path's askQuestionAudio folder;
                    // otherwise the same file name is fetched from the remote audio base URL.
                    File file = new File(NetworkUtils.getStoragePath() + File.separator + "askQuestionAudio"
                            + File.separator + been.getRecordFilePath());
                    if (file.exists()) {
                        recordView.audioPlayer.setDataSource(file.getAbsolutePath());
                    } else {
                        recordView.audioPlayer
                                .setDataSource(AppSettings.getBaseOssAudioUrl()
                                        + "/" + been.getRecordFilePath());
                    }
                    // The position is passed so that the player's callbacks and getPlayingPosition
                    // can point back to this row's animation in drawables.
                    recordView.audioPlayer.play(position);
                    holder.getView(R.id.ivAudioDelete).setVisibility(View.GONE);
                }
            });
            // Deleting removes the local file if present and the record from the shared list. The
            // full refresh rebinds every row, so positions and cached animations shift to match.
            holder.getView(R.id.ivAudioDelete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getView(R.id.ivAudioDelete).setVisibility(GONE);
                    File file = new File(NetworkUtils.getStoragePath() + File.separator + "askQuestionAudio"
                            + File.separator + been.getRecordFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    recordView.records.remove(been);
                    recordView.adapter.notifyDataSetChanged();
                }
            });
            QuestionUtils.onAudioItemBound(mContext);
        }
    }

    public ZYAudioRecordView(Context context) {
        this(context, null);
    }

    public ZYAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // Views are built first, and the player is skipped in edit mode, so audioPlayer stays null
        // in layout previews.
        if (isInEditMode()) {
            return;
        }

        if(audioPlayer == null){
            audioPlayer = new AudioPlayer(context);
            audioPlayer.setPlayerListener(this);
        }

    }

    private ImageView playButton;
    private RecyclerView recyclerView;
    private ImageView sendButton;
    private ProgressBar progressBar;
    private CountDownTimer timer;
    /**
     * Seconds elapsed in the current take, written by onTick and copied into the new record by
     * stopRecording.
     */
    private int recordSeconds;
    /**
     * Set only after AudioRecorder.start succeeds in onEvent and cleared by stopRecording and
     * reset. onClick uses it to choose between stopping and starting.
     */
    Boolean recording = false;
    private String recordFilePath;
    /**
     * Count of takes in progress: raised in onEvent and lowered by stopRecording, by reset and by
     * a failed start. Playback taps are refused while it is above zero.
     */
    int recordCount = 0;
    private TextView timeText;
    private ImageView playingIcon;
    private RecordListener recordListener;


    /**
     * The list the adapter renders, so any change to it must be followed by a notify call.
     */
    ArrayList<ZYAskQuestionRecordBeen> records;
    CommonAdapter<ZYAskQuestionRecordBeen> adapter;

    /**
     * Creates records and drawables here, so both exist before any bind or click uses them.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        records = new ArrayList<>();
        drawables = new HashMap<>();
        adapter = new RecordAdapter(this, context, records, R.layout.item_recy_ask_question_audio);
        recyclerView.setAdapter(adapter);

    }


    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.include_ask_question_audio, this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recy_ask_question_audio);
        sendButton = findViewById(R.id.iv_send);
        sendButton.setOnClickListener(this);
        progressBar = findViewById(R.id.ask_question_progress_layout);
        timeText = findViewById(R.id.tv_start_time);
        playingIcon = findViewById(R.id.iv_p);
        initRecyclerView();
        // Touches on the list are watched without being consumed; see onRecyclerTouch.
        recyclerView.setOnTouchListener((view, motionEvent) -> onRecyclerTouch(view, motionEvent));


    }

   float downX;
   float downY;
    /**
     * Example: a touch that goes down at (100,40) and up at (103,44) counts as a tap, while an up
     * at (106,40) does not. Returning false leaves scrolling and child clicks to the RecyclerView.
     */
    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downX = motionEvent.getX();
            downY = motionEvent.getY();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() != 0) {
                // 视为点击（移动不超过5像素）时刷新列表
                if (Math.abs(downX - motionEvent.getX()) <= 5 && Math.abs(downY - motionEvent.getY()) <= 5) {
                    if (NetworkUtils.isNotEmpty(records)) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
        return false;
    }

    /**
     * Runs a 60 s countdown that ticks every second, drives the progress bar and the 00:ss label,
     * and stops the recording when it ends.
     */
    private void startTimer() {
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                stopRecording();
                if (context != null)
                    ToastUtils.showToast(context.getApplicationContext(), "停止录音了");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is divided as a long first, so 57400 ms left gives 60 - 57 =
                // 3 seconds and the label 00:03. Below 10 a leading zero is added.
                recordSeconds = (int) (60 - millisUntilFinished / 1000);
                progressBar.setProgress(recordSeconds);
                timeText.setText("00:" + (recordSeconds < 10 ? "0" + recordSeconds : recordSeconds));


            }
        };
        timer.start();
    }

    /**
     * Adds a record on every call, using whatever recordSeconds and recordFilePath hold. It then
     * restores the idle UI, lowers recordCount, stops the recorder and tells the listener.
     */
    private void stopRecording() {
        if (timer != null) {
            timer.cancel();
        }

        ZYAskQuestionRecordBeen questionRecordBeen = new ZYAskQuestionRecordBeen();
        questionRecordBeen.setRecordTime(recordSeconds);
        questionRecordBeen.setRecordFilePath(recordFilePath);
        records.add(questionRecordBeen);
        adapter.notifyDataSetChanged();
        recording = false;

        progressBar.setProgress(0);
        timeText.setText("00:00");
        recordCount--;
        AudioRecorder.getInstance(context).stop();
        playButton.setImageResource(R.drawable.question_ic_record_normal);
        if (recordListener != null) {
            recordListener.onRecordStop();
        }

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_play) {
            // The five-clip limit is checked before the recording branch, so at five records a tap
            // only shows the toast.
            if (records.size() >= 5) {
                if (context != null) {
                    ToastUtils.showToast(context.getApplicationContext(), "最多发送5条语音哟");
                    
                }
                return;
            }
            if (recording) {
                recording = false;
                stopRecording();
            } else {
                // With nothing counted as recording, playback is stopped and its animation is
                // rewound to frame 0. Then the listener is asked to start with type 5, and the
                // recorder itself starts later in onEvent.
                if (recordCount == 0) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                        if (drawables.containsKey(audioPlayer.getPlayingPosition()))
                        {
                            drawables.get(audioPlayer.getPlayingPosition()).selectDrawable(0);
                            drawables.get(audioPlayer.getPlayingPosition()).stop();
                        }
                    }
                    if (recordListener != null) {
                        recordListener.onRecordStart(5);
                    }
                } else {
                    // 停止录音
                    stopRecording();
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (context != null)
                        ToastUtils.showToast(context.getApplicationContext(), "停止录音了");
                }
            }

        }
    }

    /**
     * Maps adapter positions to the play animation of the row last bound there. onPlaybackState
     * starts or rewinds these animations by the player's position.
     */
    Map<Integer, AnimationDrawable> drawables;
    AudioPlayer audioPlayer;


    @Override
    public void onPathChanged(int position, String path) {

    }


    @Override
    public void onNameChanged(int position, String trackName) {

    }

    @Override
    public void onPositionChanged(int position, long progress) {

    }

    @Override
    public void onDurationChanged(int position, long duration) {

    }

    @Override
    public void onProgressChanged(int position, long bufferedProgress) {

    }

    /**
     * Starts the row's animation when playback begins. Otherwise it rewinds the animation to frame
     * 0 and stops it. Positions with no cached drawable are ignored.
     */
    @Override
    public void onPlaybackState(int position, boolean isPlaying) {
        if (isPlaying) {
            if (drawables.containsKey(position))
                drawables.get(position).start();
        } else {
            if (drawables.containsKey(position)) {
                drawables.get(position).selectDrawable(0);
                drawables.get(position).stop();
            }
        }
    }

    /**
     * Implemented by the host. onRecordStart is called with 5 before a take, and onRecordStop is
     * called after stopRecording saves one.
     */
    public interface RecordListener {
        void onRecordStart(int type);

        void onRecordStop();
    }

    public void onEvent(EvenBusBeen evenBusBeen) {

        int evenBusType = evenBusBeen.getEvenBusType();
        // Type 6 starts a recording. The count is raised before the recorder starts, and
        // stopRecording() or a failed start lowers it again.
        if (evenBusType == 6) {
            try {
                recordCount++;
                // The name carries the current epoch milliseconds and becomes the record's path.
                // The adapter and release look for it under the askQuestionAudio folder.
                recordFilePath = "askaudio_" + System.currentTimeMillis() + ".aac";
                AudioRecorder.getInstance(context).start(recordFilePath);
                recording = true;
                playButton.setImageResource(R.drawable.question_ic_record);
                startTimer();

            } catch (Exception ex) {
                recordCount--;
            }
        }
    }

    /**
     * Abandons the current take without adding a record: it stops playback, recorder and timer and
     * clears recording. With a take counted, it lowers recordCount and shows the send button in
     * place of the record button; otherwise it restores the idle 00:00 state.
     */
    public void reset() {
        // 停止播放录音
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        if (recordCount > 0) {
            recordCount--;
            playButton.setVisibility(INVISIBLE);
            playingIcon.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);

        } else {
            //录音数量为0 
            playButton.setVisibility(VISIBLE);
            playingIcon.setVisibility(GONE);
            sendButton.setVisibility(GONE);
            timeText.setText("00:00");
            progressBar.setProgress(0);
        }
        //停止录音
        AudioRecorder.getInstance(context).stop();
        recording = false;
        //停止倒计时
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Empties the list and rebinds but leaves the local audio files in place; release is what
     * deletes them.
     */
    public void clearRecords() {
        if (adapter != null) {
            if (records != null) {
                records.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Frees the player and recorder and cancels the timer. Each record's local file under
     * askQuestionAudio is deleted, while the records list itself is kept.
     */
    public void release() {
        // 释放播放器
        if (audioPlayer != null) {
            audioPlayer.release();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (records != null && records.size() > 0) {

            for (ZYAskQuestionRecordBeen record : records) {
                File file = new File(NetworkUtils.getStoragePath() + File.separator + "askQuestionAudio"
                        + File.separator + record.getRecordFilePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        AudioRecorder.getInstance(context).release();

    }
    /**
     * Returns the live list, not a copy, so callers that change it change what the adapter shows.
     * A null list yields a new empty one.
     */
    public ArrayList<ZYAskQuestionRecordBeen> getRecordBeens(){
        return records== null? new ArrayList<>():records;
    }
    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }
}
