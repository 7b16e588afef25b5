/*
 * Hosts the live chat view for a Player supplied from outside. setPlayer must be called before the
 * view is created, because onCreateView attaches the chat view to the player only when a player is
 * already set. chatListener handles mute and room-mute events by updating shared mute state and
 * forwarding the change to the chat view on the UI thread.
 */
package com.gartalor.lite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.GSImplChatView;

public class ZYLiveChatFragment extends Fragment{
    private Context context;
    private View rootView;
    private Player player;
    private UserInfo userInfo;
    private GSImplChatView chatView;
    /**
     * muted and muteCounter are shared by onMute and onRoomMute. They are written on the callback
     * thread and read again inside the UI-thread runnables.
     */
    private boolean muted;
    private int muteCounter=0;


    public static ZYLiveChatFragment newInstance(Bundle args){
        ZYLiveChatFragment fragment=new ZYLiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_chat_layout,container,false);
        context=getActivity();
        chatView=rootView.findViewById(R.id.impchatview);
        // With no player yet, the chat view is not attached here; setUserInfo can attach it later.
        if (player!=null && chatView!=null)
            player.setGSChatView(chatView);


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ZYLiveChatFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ZYLiveChatFragment.class.getSimpleName());

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    OnChatListener chatListener = new OnChatListener() {
        @Override
        public void onPublish(boolean b) {

        }

        @Override
        public void onChatWithPublic(final ChatMsg chatMsg) {

        }

        @Override
        public void onChatWithPerson(ChatMsg chatMsg) {

        }

        @Override
        public void onMute(final boolean mute) {

            // muted flips only while muteCounter is 0. Starting from false/0, the first event sets
            // muted to true and forwards nothing. The second sets it to false, forwards, and makes
            // the counter 1. From then on muted stays false and every event is forwarded.
            synchronized (ZYLiveChatFragment.this) {
                if (muteCounter==0)
                    muted=!muted;
            }
            // Stops when the fragment is detached or its activity is finishing, so no UI work is
            // posted to a dead screen.
            if (getActivity() == null ||
                    getActivity().isFinishing() || !isAdded())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    synchronized (ZYLiveChatFragment.this) {
                        if (chatView != null && !muted){
                            muteCounter++;
                            chatView.onMute(mute);

                        }
                    }
                }
            });
        }

        @Override
        public void onReconnection() {
        }

        @Override
        public void onChatcensor(String s, String s1) {

        }

        @Override
        public void onRoomMute(final boolean mute) {
            // Uses the same toggle and counter as onMute, so room-mute and personal-mute events
            // advance one shared state.
            synchronized (ZYLiveChatFragment.this) {
                if (muteCounter==0)
                    muted=!muted;
            }
            if (getActivity() == null ||
                    getActivity().isFinishing() || !isAdded())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    synchronized (ZYLiveChatFragment.this) {
                        if (chatView != null && !muted){
                            muteCounter++;
                            chatView.onMute(mute);
                        }
                    }
                }
            });
        }
    };

    /**
     * When the chat view already exists, it reattaches the view to player, so player must be set
     * before this is called.
     */
    public void setUserInfo(UserInfo userInfo){
        this.userInfo=userInfo;
        if (chatView!=null)
            player.setGSChatView(this.chatView);
    }


    public void setPlayer(Player player){
        this.player=player;
    }


}
