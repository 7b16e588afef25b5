/*
 * Hosts the live-class question-and-answer panel. It inflates fragment_qa_layout, finds the
 * GSImplQaView inside it and hands that view to the Player, which then drives it. setPlayer has to
 * be called before onCreateView, because the view is bound to the player only there; a player set
 * afterwards is just stored until the view is created again. An OnQaListener holds mute callbacks
 * that push the mute state onto the view on the UI thread. Page start and end are reported to
 * Umeng analytics on resume and pause.
 */
package com.gartalor.lite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.GSImplQaView;

public class ZYLiveQaFragment extends Fragment {

    private View rootView;
    private Context context;
    /**
     * Supplied from outside through setPlayer and read only in onCreateView, so it must be set
     * before the view is created.
     */
    private Player player;
    private GSImplQaView qaView;

    public static ZYLiveQaFragment newInstance(Bundle args) {
        ZYLiveQaFragment fragment = new ZYLiveQaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qa_layout,container,false);
        context = getActivity();
        qaView = rootView.findViewById(R.id.impqaview);

        // Binding happens only when both exist: a missing player or a layout without impqaview
        // leaves the panel unbound, and nothing retries later.
        if (player != null && qaView != null){
            player.setGSQaView(qaView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveQaFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveQaFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Null until onCreateView has run, and again null-checked by the mute callbacks for that
     * reason.
     */
    public GSImplQaView getQaView() {
        return qaView;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Question entries are ignored here; only the whole-room and Q&A mute flags change the view,
     * and both feed the same setMute.
     */
    private OnQaListener qaListener = new OnQaListener() {
        @Override
        public void onQa(String id, String qaId, String parentId, String question,
                        String answer, String answerOwner, int extra, int pos, long createTime, boolean isAnime) {
        }

        // The activity and attachment checks stop a callback that arrives after the fragment has
        // left its activity from posting work to a finishing screen.
        @Override
        public void onQaMute(final boolean mute) {
            //全部禁言-true,解除禁言-false
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                // setMute is posted to the UI thread so the view is touched on the main thread
                // whatever thread delivers the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qaView != null) {
                            qaView.setMute(mute);
                        }
                    }
                });
            }
        }

        // Room mute and Q&A mute both end in qaView.setMute, so whichever callback arrives last
        // decides what the panel shows.
        @Override
        public void onRoomMute(final boolean mute) {
            String s = "执行了--" + mute;
            String s1 = "执行了--" + getActivity();
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qaView != null) {
                            qaView.setMute(mute);
                        }
                    }
                });
            }
        }
    };
}
