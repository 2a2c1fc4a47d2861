package org.cocos2dx.javascript;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.merge.block.magic.plus.one.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Two image layers are kept over the game until removeLaunchImage hides them: a backdrop and a
 * splash placed on top of it.
 */
public class SplashImg {

    private static ImageView mWelcome = null,mBlue = null ,mLoading = null;
    private static Context mContext;
    public static void init(Context context){
        mContext=context;
        createLaunchImage();
    }
    public static void createLaunchImage() {
        mBlue=new ImageView(mContext);
        mBlue.setImageResource(R.drawable.blue);
        mBlue.setScaleType(ImageView.ScaleType.FIT_XY);
        mBlue.setContentDescription("this is a mBlack img");
        ((Cocos2dxActivity) mContext).addContentView(mBlue, new WindowManager.LayoutParams(1024, 1024));
        mWelcome = new ImageView(mContext);
        mWelcome.setImageResource(R.drawable.splash_background);
        mWelcome.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mWelcome.setContentDescription("this is a splash img");
        ((Cocos2dxActivity) mContext).addContentView(mWelcome, new WindowManager.LayoutParams(1024, 1024));
        // size the splash from the backdrop's width, scaled for a 720x1280 design
        int w =720,h=1280,sw = mBlue.getLayoutParams().width;
        int s_w=sw*w/w;
        // WindowManager.LayoutParams(int, int) takes a type and flags, so width and height stay
        // MATCH_PARENT (-1): sw, s_w and s_h are all -1 and both images fill the content.
        int s_h=sw*h/w;
        mWelcome.getLayoutParams().width=s_w;
        mWelcome.getLayoutParams().height=s_h;
        // Centres the splash in the backdrop: -1*0.5 - -1*0.5 = 0.
        mWelcome.setX((float) (mBlue.getLayoutParams().width*0.5-s_w*0.5));
        mWelcome.setY((float) (mBlue.getLayoutParams().height*0.5-s_h*0.5));
    }

    /**
     * Views may only be changed on the UI thread, so hiding is posted there. The views are set
     * GONE, not removed, and the null checks cover a call before init.
     */
    public static void removeLaunchImage(){
        ((Cocos2dxActivity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (mWelcome != null) {
                    mWelcome.setVisibility(View.GONE);
                }
                if (mBlue != null) {
                    mBlue.setVisibility(View.GONE);
                }
            }
        });

    }

}
