/*
 * Meizu push receiver that keeps all behaviour of MeizuPushReceiver unchanged.
 */
package com.milatec.smallsixbrother.umeng.flyme;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {

}
