/*
 * Full-screen activity that shows a splash ad inside a relative layout container filling the
 * screen. onCreate reads the splash position from XEnv, then loads the ad at once if phone state
 * and storage permissions are both granted, or else after the permission request is answered. The
 * activity finishes when the ad is dismissed or fails to load, returning to whatever started it.
 */
package com.priroren.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

public class XSplash extends Activity implements OnAuSplashAdListener {

    private String posId;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Only results with this code load the splash.
     */
    private static int permissionRequestCode = 1001;
    // 开屏广告
    private AdUnionSplash splashAd;
    private RelativeLayout container;

    /**
     * Uses the compat check, so it also works on Android versions before runtime permissions.
     */
    private boolean hasPermission(String permission){
        return ActivityCompat.checkSelfPermission(this,permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 广告的父容器使用 RelativeLayout 布局
        container = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is added to the content view rather than replacing it, and the ad SDK
        // draws into it in loadSplash.
        addContentView(container,layoutParams);
        try {
            posId = XEnv.getIns().getInfo("SPLASH_POS");
        } catch (Exception e) {
            XLog.e(e.toString());
            finish();
        }
        checkPermissionsAndLoad();
    }

    private void checkPermissionsAndLoad() {
        // Both permissions must be granted to load at once; if either is missing, both are
        // requested together.
        if (hasPermission(Manifest.permission.READ_PHONE_STATE) &&
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            loadSplash();
        }else{
            ActivityCompat.requestPermissions(this,PERMISSIONS,permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode){
            // Loads once the user has answered, granted or not, so a refusal does not ask again.
            loadSplash();
        }
        // Passed on to the superclass for every request code, including ones this activity
        // ignores.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadSplash() {
        // 加载开屏广告
        splashAd = new AdUnionSplash();
        // This activity is both the host and the listener, so the callbacks below decide when it
        // closes.
        splashAd.loadSplashAd(this, container, posId, this);

    }

    @Override
    public void onSplashExposure() {
        XLog.i("Splash ad loaded");
        // 开屏广告已经展示在屏幕上了
    }

    @Override
    public void onSplashDismissed() {
        // 开屏广告消失的回调

        XLog.i("Splash ad dismissed");

        // Finishing returns to the activity underneath, which is the game activity when XADM.start
        // launched this one.
        finish();
    }

    @Override
    public void onSplashLoadFailed(String cause) {
        // 开屏广告加载失败的回调
        XLog.i("Splash ad load failed,"+cause);

        finish();
    }

    @Override
    public void onSplashClicked() {
        XLog.i("Splash ad clicked");
        // 开屏广告点击的回调
    }
}
