/*
 * Hosts the live document view for a Player supplied from outside. setPlayer must be called before
 * the view is created, because onCreateView attaches the document view to the player only when one
 * is set. onDestroyView destroys the document view before the fragment's own teardown.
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
import com.gensee.view.GSDocViewGx;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;

public class ZYLiveDocFragment extends Fragment {

    private Context context;
    private View rootView;
    private GSDocViewGx docView;
    private Player player;

    public static ZYLiveDocFragment newInstance(Bundle args){

        ZYLiveDocFragment fragment=new ZYLiveDocFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * 设置文档视图显示或隐藏
     */
    public void setDocVisible(Boolean isVideo) {
        // Changes the view only between GONE and VISIBLE: true shows it and false hides it. An
        // INVISIBLE view is left as it is, and a null argument throws on unboxing.
        if (isVideo) {
            if (docView != null && docView.getVisibility() == View.GONE) {
                docView.setVisibility(View.VISIBLE);
            }
        } else {
            if (docView!= null && docView.getVisibility() == View.VISIBLE) {
                docView.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_doc_layout,container,false);
        context=getActivity();
        docView=rootView.findViewById(R.id.imGlDocView);
        // The layout must contain imGlDocView, because it is used immediately, before the null
        // check below.
        docView.setBackgroundColor(context.getResources().getColor(R.color.background_white));

        if (player!=null && docView!=null)
            player.setGSDocViewGx(docView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // The document view is destroyed before super.onDestroyView so its resources are released
        // while the view still exists.
        if (docView != null) {
            docView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ZYLiveDocFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ZYLiveDocFragment.class.getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setPlayer(Player player){
        this.player=player;
    }
}
