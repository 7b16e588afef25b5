/*
 * Hosts the live-class voting panel. It inflates fragment_vote_layout, finds the GSImplVoteView
 * and registers it with the Player, which then fills and updates it. setPlayer must come before
 * onCreateView, since the vote view is bound to the player only there. Resume and pause report
 * page start and end to Umeng analytics.
 */
package com.gartalor.lite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.player.Player;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.GSImplVoteView;

public class ZYLiveVoteFragment extends Fragment {
    private View rootView;
    private Context context;
    /**
     * Read only in onCreateView; a player set after the view exists stays unbound until the view
     * is recreated.
     */
    private Player player;
    private GSImplVoteView voteView;

    public static ZYLiveVoteFragment newInstance(Bundle args) {
        ZYLiveVoteFragment fragment = new ZYLiveVoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vote_layout,container,false);
        context = getActivity();
        voteView = rootView.findViewById(R.id.impvoteview);

        // Without both a player and the impvoteview view the panel stays empty, with no later
        // retry.
        if (player != null && voteView != null){
            player.setGSVoteView(voteView);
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
        MobclickAgent.onPageEnd("ZYLiveVoteFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveVoteFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
