package com.oliveapp.face.livenessdetectorsdk.d.a;

import android.graphics.Rect;

/**
 * Stand-in for the OliveApp liveness SDK's ID-card capture result (an obfuscated SDK class that no
 * registry serves). Written from its callers only: the app keeps it in IDCardImgBean and reads the
 * face rectangle "a" to outline the face on the captured card.
 */
public class a_2 {
    public Rect a;
}
