/*
 * Groups four consecutive static int constants under fade and slide names; instances hold no
 * state.
 */
package app.inapp;

public final class AnimationIds {
    public static final int ins_anim_xcv_fadein = 2130772000;
    public static final int ins_anim_xcv_fadeout = 2130772001;
    public static final int ins_anim_xcv_slidedown = 2130772002;
    public static final int ins_anim_xcv_slideup = 2130772003;

    public AnimationIds() {
    }
}
