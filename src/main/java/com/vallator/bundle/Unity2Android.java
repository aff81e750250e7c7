/*
 * Bridges Android and a Unity player through reflection on UnityPlayer: it looks up and caches the
 * current Activity, sends string messages to Unity scripts, shows a toast, and reads files from
 * the app's assets into byte arrays. The cached Activity and the lazily created AssetManager are
 * shared state, filled on first use by getActivity or LoadAB.
 */
package com.vallator.bundle;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Unity2Android {
    /**
     * Cached once found; it stays null if the reflective lookup fails, so later calls try again.
     */
    private Activity _unityActivity;

    // 获取unity的Activity,java需要的是Activity；直接获取的是object
    Activity getActivity() {
        if (_unityActivity == null) {
            try {
                Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
                Field field = classtype.getDeclaredField("currentActivity");
                // currentActivity is static, so the object passed to get is ignored.
                _unityActivity = (Activity) field.get(classtype);
                Log.v("unity", _unityActivity.toString());
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (NoSuchFieldException e) {
            }
        }
        return _unityActivity;
    }

    // 让unity脚本执行
    boolean callUnity(String objectName, String methodName, String message) {
        try {
            Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = cls.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // UnitySendMessage is static, so the receiver passed to invoke is ignored; false means
            // the reflection failed or the call threw.
            method.invoke(cls, objectName, methodName, message);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        } catch (InvocationTargetException e) {
            return false;
        }
    }

    public boolean showToast(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
        // The result of callUnity is ignored, so this method returns true whenever the toast line
        // completes.
        callUnity("Main Camera", "FromAndroid", "hello unity i'm android");
        return true;
    }

    private byte[] readBytes(InputStream ins) {
        //输出流——>二进制byte数组
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // A null stream yields an empty array rather than null.
        if (ins == null) {
            return outStream.toByteArray();
        }
        byte[] arr = new byte[1024];
        int len = 0;
        try {
            // Copies in 1024-byte chunks; on IOException the bytes copied so far are still
            // returned.
            while ((len = ins.read(arr)) != -1) {
                outStream.write(arr, 0, len);
            }
            outStream.close();
            ins.close();
        } catch (IOException e) {
        }
        return outStream.toByteArray();
        //别用错toString()
    }

    protected AssetManager assetManager;

    public byte[] LoadAB(String path) {
        InputStream in = null;
        try {
            // Same reflective lookup as getActivity, without the log line.
            if (_unityActivity == null) {
                try {
                    Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
                    Field field = classtype.getDeclaredField("currentActivity");
                    _unityActivity = (Activity) field.get(classtype);
                } catch (ClassNotFoundException e) {
                } catch (IllegalAccessException e) {
                } catch (NoSuchFieldException e) {
                }
            }
            // The AssetManager is taken once and reused for every later path.
            if (assetManager == null) {
                assetManager = _unityActivity.getAssets();
            }

            in = assetManager.open(path);//注意是相对于android下assets的子目录路径而非文件系统的绝对路径
        } catch (IOException e) {
            Log.v("unity", e.getMessage());
        }
        Log.v("unity", path);
        // If open failed, in is still null and the result is an empty array, for example for a
        // missing asset path.
        return readBytes(in);
    }
}
