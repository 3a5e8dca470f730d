/*
 * Singleton that holds configuration strings and the game activity, builds the sdk modules and
 * passes lifecycle calls on to them. The expected order is setInfo with the configuration, then
 * build, which instantiates com.priroren.sdk.XSDK, XStat and XAD by name, then init with the
 * activity, which initializes each module and then the ad manager. Info lookups throw for unknown
 * keys, and callers use that as a presence test. It also reaches into the game activity by
 * reflection to find its frame layout and to deliver reward results.
 */
package com.priroren.env;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.ViewGroup;

import com.priroren.ad.XADM;
import com.priroren.common.XLog;
import com.priroren.common.XUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XEnv {

    private static XEnv instance;
    /**
     * Reflection in getRootLayout and returnGame targets this class, so it must match the game's
     * activity.
     */
    private String activityClassName = "org.cocos2dx.javascript.AppActivity";
    private Activity activity = null;
    private ViewGroup rootLayout = null;
    private List<XClass> classes = new ArrayList<>();
    private List<String> sdkNames = new ArrayList<>();
    private Map<String, String> infos = new HashMap<>();

    /**
     * Builds "com.priroren.sdk.X" plus the name, e.g. "AD" gives com.priroren.sdk.XAD; a missing class
     * yields null and is skipped.
     */
    private static XClass createClass(String name) {
        XClass xc = null;

        try {
            xc = (XClass) XUtil.createObj("com.priroren.sdk.X" + name);
        } catch (Exception e) {
            XLog.e(e.toString());
        }

        return xc;
    }

    public static XEnv getIns() {
        if (instance == null) {
            instance = new XEnv();
        }

        return instance;
    }

    public XEnv() {
        sdkNames.add("SDK");
        sdkNames.add("Stat");
        sdkNames.add("AD");
    }

    public void build(boolean dbg) {

        try {
            // Empty configuration or an already emptied name list aborts before any module is
            // created, so a second build only logs; debug is still applied after the catch.
            if (sdkNames.isEmpty() || infos.isEmpty()) {
                throw new Exception("sdk info is null");
            }

            for (int i = 0; i < sdkNames.size(); i++) {
                String name = sdkNames.get(i);
                if (name == null) {
                    continue;
                }

                XClass xc = createClass(name);
                if (xc != null) {
                    classes.add(xc);
                }
            }

            // Clearing the names makes build effective once, and afterwards
            // checkAndRequestPermissions returns true only for an empty list.
            sdkNames.clear();
        } catch (Exception e) {
            XLog.e(e.toString());
        }

        setDebug(dbg);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean checkAndRequestPermissions(List<String> sdkNames) {

        // Returns true when every given name is still in the pending name list; before build that
        // list holds SDK, Stat and AD.
        if (this.sdkNames.containsAll(sdkNames)) {
            return true;
        }

        return false;
    }

    public Activity getActivity() { return this.activity; }

    /**
     * Missing keys throw rather than return null; a key that is present but mapped to null returns
     * null.
     */
    public String getInfo(String key) throws Exception {
        if (!this.infos.containsKey(key)) {
            throw new Exception("cannot get info:" + key);
        }

        return this.infos.get(key);
    }

    public ViewGroup getRootLayout() {
        try {
            if (rootLayout == null) {
                // The field is read from the superclass of the configured activity class, because
                // getDeclaredField does not see inherited fields; the result is cached after the
                // first success.
                Class c = Class.forName(this.activityClassName).getSuperclass();
                Field field = c.getDeclaredField("mFrameLayout");
                field.setAccessible(true);
                rootLayout = (ViewGroup) field.get(getActivity());
            }

            return rootLayout;
        } catch (Throwable e) {
            // Rethrows any failure, checked ones included, without wrapping, so callers see the
            // original exception type.
            throw sneakyThrow(e);
        }
    }

    public void init(Activity activity) {
        setActivity(activity);

        // Modules initialize before the ad manager, so XAD, through XADClass, sets it running
        // before XADM.init checks the flag.
        for (XClass xc : classes) {
            xc.init(activity);
        }

        XADM.getInstance().init(activity);
    }

    public void init(Application application) {
        for (XClass xc : classes) {
            xc.init(application);
        }
    }

    public void onDestroy() {
        for (XClass xc : classes) {
            xc.onDestroy();
        }
    }

    public void onExit(Activity activity) {
        for (XClass xc : classes) {
            xc.onExit(activity);
        }
    }

    public void onPause() {
        for (XClass xc : classes) {
            xc.onPause();
        }
    }

    public void onResume() {
        for (XClass xc : classes) {
            xc.onResume();
        }
    }

    public void returnGame(String reward) {
        try {
            Class c = Class.forName(this.activityClassName);
            Activity act = getActivity();
            // Calls the activity's public returnGame(String); failures such as a missing method
            // are only logged.
            Method method = c.getMethod("returnGame", String.class);
            method.invoke(act, reward);
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    public void setDebug(boolean dbg) {
        XLog.setDebug(dbg);

        for (XClass clazz: classes) {
            clazz.setDebug(dbg);
        }
    }

    public void setInfo(String key, String val) {
        this.infos.put(key, val);
    }

    public void setInfo(HashMap<String, String> hashMap) {
        // Replaces the whole map, dropping keys set earlier, and keeps the caller's map as the
        // live store.
        this.infos = hashMap;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
