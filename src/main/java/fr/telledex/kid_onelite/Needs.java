/*
 * Static store that all screens share. setContext has to run before any getter or sound call,
 * since every resource lookup and MediaPlayer.create goes through mCxt. loadPref fills
 * WelcomeKidOne.language and adultvoice, and each getter calls language() anew, so a language
 * change shows up on the next call. slots() lays the per-language tables into 40 positions, so one
 * index picks a letter's text, picture and voice alike. Sounds share one MediaPlayer under the
 * class lock, with a waiting path that hands the clip to a ThreadAudioTask thread. Animations are
 * built here and posted to their view.
 */
package fr.telledex.kid_onelite;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.io.IOException;

/**
 * What every screen needs: the context of the screen in front, the preferences, the sounds, the
 * animations and, for the language of WelcomeKidOne.language ("en", "es", "ar", anything else
 * French), the letters and digits with their pictures and recordings.
 *
 * The arrays of a language follow its R.array.alphabet_* order: 30 letter slots (the letters,
 * then blank slots holding 0), then the digits 0 to 9. Only the letters that the Lite version
 * opens have their words' pictures and voices; where only one voice was recorded, both use it.
 */
public class Needs
{
	/**
	 * Set by setContext; the getters that call mCxt.getResources() throw NullPointerException
	 * while it is still null.
	 */
	public static Context mCxt;

	/** The player of playSound(int) and playSound(int, false). */
	static MediaPlayer mPlayer;

	/**
	 * Indices into the four-entry arrays the getters build, in the order fr, en, es, ar; adding a
	 * language needs a constant here, a branch in language() and an entry in every such array.
	 */
	private static final int FR = 0, EN = 1, ES = 2, AR = 3;
	/**
	 * First digit slot. No letter table may be longer than this, or slots() would let the digits
	 * overwrite its tail; Arabic, the longest, has 28 letters, so its slots 28 and 29 stay 0.
	 */
	private static final int DIGITS_FROM = 30;

	/**
	 * 26 pictures in a-to-z order, shared by French and English.
	 */
	private static final int[] IMAGES_LATIN = new int[]{
			R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
			R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t,
			R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z};
	/**
	 * 27 entries: IMAGES_LATIN with R.drawable.n_es put after n, so from index 14 on each letter
	 * sits one place later than in the French and English tables.
	 */
	private static final int[] IMAGES_ES = new int[]{
			R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
			R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.n_es, R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s,
			R.drawable.t, R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z};
	/**
	 * 28 entries; this order is also the row order of DIACRITIC_AR and the other Arabic tables
	 * below.
	 */
	private static final int[] IMAGES_AR = new int[]{
			R.drawable.alif, R.drawable.ba, R.drawable.ta, R.drawable.tha, R.drawable.djim, R.drawable.ha, R.drawable.kha, R.drawable.dal, R.drawable.dhal, R.drawable.ra,
			R.drawable.zay, R.drawable.sin, R.drawable.schin, R.drawable.sad, R.drawable.dad, R.drawable.tad, R.drawable.za, R.drawable.ain, R.drawable.ghain, R.drawable.fa,
			R.drawable.qaf, R.drawable.kaf, R.drawable.lam, R.drawable.mim, R.drawable.nun, R.drawable.he, R.drawable.waw, R.drawable.ya};
	/**
	 * Every digit table has 10 entries indexed by the digit itself, so after slots() slot 30 + d
	 * holds digit d.
	 */
	private static final int[] DIGITS_IMAGES_FR = new int[]{
			R.drawable.zeroc, R.drawable.unc, R.drawable.deuxc, R.drawable.troisc, R.drawable.quatrec, R.drawable.cinqc, R.drawable.sixc, R.drawable.septc, R.drawable.huitc, R.drawable.neufc};
	private static final int[] DIGITS_IMAGES_EN = new int[]{
			R.drawable.zeroc, R.drawable.one_, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine_};
	private static final int[] DIGITS_IMAGES_ES = new int[]{
			R.drawable.zero_es, R.drawable.un_es, R.drawable.deux_es, R.drawable.trois_es, R.drawable.quatre_es, R.drawable.cinq_es, R.drawable.six_es, R.drawable.sept_es, R.drawable.huit_es, R.drawable.neuf_es};
	private static final int[] DIGITS_IMAGES_AR = new int[]{
			R.drawable.zero_ar, R.drawable.un_ar, R.drawable.deux_ar, R.drawable.trois_ar, R.drawable.quatre_ar, R.drawable.cinq_ar, R.drawable.six_ar, R.drawable.sept_ar, R.drawable.huit_ar, R.drawable.neuf_ar};
	/**
	 * 26 entries, a to z, at the same indices as IMAGES_LATIN.
	 */
	private static final int[] VOICE_FR = new int[]{
			R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.j,
			R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o, R.raw.p, R.raw.q, R.raw.r, R.raw.s, R.raw.t,
			R.raw.u, R.raw.v, R.raw.w, R.raw.x, R.raw.y, R.raw.z};
	private static final int[] VOICE_FR_CHILD = new int[]{
			R.raw.achild, R.raw.bchild, R.raw.cchild, R.raw.dchild, R.raw.echild, R.raw.fchild, R.raw.gchild, R.raw.hchild, R.raw.ichild, R.raw.jchild,
			R.raw.kchild, R.raw.lchild, R.raw.mchild, R.raw.nchild, R.raw.ochild, R.raw.pchild, R.raw.qchild, R.raw.rchild, R.raw.schild, R.raw.tchild,
			R.raw.uchild, R.raw.vchild, R.raw.wchild, R.raw.xchild, R.raw.ychild, R.raw.zchild};
	private static final int[] VOICE_EN = new int[]{
			R.raw.a_en, R.raw.b_en, R.raw.c_en, R.raw.d_en, R.raw.e_en, R.raw.f_en, R.raw.g_en, R.raw.h_en, R.raw.i_en, R.raw.j_en,
			R.raw.k_en, R.raw.l_en, R.raw.m_en, R.raw.n_en, R.raw.o_en, R.raw.p_en, R.raw.q_en, R.raw.r_en, R.raw.s_en, R.raw.t_en,
			R.raw.u_en, R.raw.v_en, R.raw.w_en, R.raw.x_en, R.raw.y_en, R.raw.z_en};
	private static final int[] VOICE_EN_CHILD = new int[]{
			R.raw.achild_en, R.raw.bchild_en, R.raw.cchild_en, R.raw.dchild_en, R.raw.echild_en, R.raw.fchild_en, R.raw.gchild_en, R.raw.hchild_en, R.raw.ichild_en, R.raw.jchild_en,
			R.raw.kchild_en, R.raw.lchild_en, R.raw.mchild_en, R.raw.nchild_en, R.raw.ochild_en, R.raw.pchild_en, R.raw.qchild_en, R.raw.rchild_en, R.raw.schild_en, R.raw.tchild_en,
			R.raw.uchild_en, R.raw.vchild_en, R.raw.wchild_en, R.raw.xchild_en, R.raw.ychild_en, R.raw.zchild_en};
	/**
	 * As in IMAGES_ES, index 14 is the extra letter, here R.raw.ne_es, so both Spanish tables have
	 * 27 entries.
	 */
	private static final int[] VOICE_ES = new int[]{
			R.raw.a_es, R.raw.b_es, R.raw.c_es, R.raw.d_es, R.raw.e_es, R.raw.f_es, R.raw.g_es, R.raw.h_es, R.raw.i_es, R.raw.j_es,
			R.raw.k_es, R.raw.l_es, R.raw.m_es, R.raw.n_es, R.raw.ne_es, R.raw.o_es, R.raw.p_es, R.raw.q_es, R.raw.r_es, R.raw.s_es,
			R.raw.t_es, R.raw.u_es, R.raw.v_es, R.raw.w_es, R.raw.x_es, R.raw.y_es, R.raw.z_es};
	/**
	 * Index 14 is the same R.raw.ne_es as in VOICE_ES.
	 */
	private static final int[] VOICE_ES_CHILD = new int[]{
			R.raw.achild_es, R.raw.bchild_es, R.raw.cchild_es, R.raw.dchild_es, R.raw.echild_es, R.raw.fchild_es, R.raw.gchild_es, R.raw.hchild_es, R.raw.ichild_es, R.raw.jchild_es,
			R.raw.kchild_es, R.raw.lchild_es, R.raw.mchild_es, R.raw.nchild_es, R.raw.ne_es, R.raw.ochild_es, R.raw.pchild_es, R.raw.qchild_es, R.raw.rchild_es, R.raw.schild_es,
			R.raw.tchild_es, R.raw.uchild_es, R.raw.vchild_es, R.raw.wchild_es, R.raw.xchild_es, R.raw.ychild_es, R.raw.zchild_es};
	/**
	 * voices() and both Ar voice getters pass this one table for adult and child alike.
	 */
	private static final int[] VOICE_AR = new int[]{
			R.raw.alif_child, R.raw.ba_child, R.raw.ta_child, R.raw.tha_child, R.raw.djim_child, R.raw.ha_child, R.raw.khah_child, R.raw.dal_child, R.raw.dhal_child, R.raw.ra_child,
			R.raw.zay_child, R.raw.sin_child, R.raw.schin_child, R.raw.sad_child, R.raw.dad_child, R.raw.tad_child, R.raw.za_child, R.raw.ain_child, R.raw.ghain_child, R.raw.fa_child,
			R.raw.qaf_child, R.raw.kaf_child, R.raw.lam_child, R.raw.mim_child, R.raw.nun_child, R.raw.he_child, R.raw.waw_child, R.raw.ya_child};
	/**
	 * The French, English and Spanish digit voices each come in an adult and a child table; Arabic
	 * has only DIGITS_VOICE_AR.
	 */
	private static final int[] DIGITS_VOICE_FR = new int[]{
			R.raw.zero, R.raw.un, R.raw.deux, R.raw.trois, R.raw.quatre, R.raw.cinq, R.raw.six, R.raw.sept, R.raw.huit, R.raw.neuf};
	private static final int[] DIGITS_VOICE_FR_CHILD = new int[]{
			R.raw.zerochild, R.raw.unchild, R.raw.deuxchild, R.raw.troischild, R.raw.quatrechild, R.raw.cinqchild, R.raw.sixchild, R.raw.septchild, R.raw.huitchild, R.raw.neufchild};
	private static final int[] DIGITS_VOICE_EN = new int[]{
			R.raw.zero_en, R.raw.one_en, R.raw.two_en, R.raw.three_en, R.raw.four_en, R.raw.five_en, R.raw.six_en, R.raw.seven_en, R.raw.eight_en, R.raw.nine_en};
	private static final int[] DIGITS_VOICE_EN_CHILD = new int[]{
			R.raw.zerochild_en, R.raw.onechild_en, R.raw.twochild_en, R.raw.threechild_en, R.raw.fourchild_en, R.raw.fivechild_en, R.raw.sixchild_en, R.raw.sevenchild_en, R.raw.eightchild_en, R.raw.ninechild_en};
	private static final int[] DIGITS_VOICE_ES = new int[]{
			R.raw.zero_es, R.raw.un_es, R.raw.deux_es, R.raw.trois_es, R.raw.quatre_es, R.raw.cinq_es, R.raw.six_es, R.raw.sept_es, R.raw.huit_es, R.raw.neuf_es};
	private static final int[] DIGITS_VOICE_ES_CHILD = new int[]{
			R.raw.zerochild_es, R.raw.unchild_es, R.raw.deuxchild_es, R.raw.troischild_es, R.raw.quatrechild_es, R.raw.cinqchild_es, R.raw.sixchild_es, R.raw.septchild_es, R.raw.huitchild_es, R.raw.neufchild_es};
	private static final int[] DIGITS_VOICE_AR = new int[]{
			R.raw.zerochild_ar, R.raw.unchild_ar, R.raw.deuxchild_ar, R.raw.troischild_ar, R.raw.quatrechild_ar, R.raw.cinqchild_ar, R.raw.sixchild_ar, R.raw.septchild_ar, R.raw.huitchild_ar, R.raw.neufchild_ar};
	/**
	 * Only this French adult table covers all 26 letters; the other like tables stop after 10
	 * entries, or 6 for Arabic, and slots() leaves the rest of the letter slots at 0.
	 */
	private static final int[] VOICE_LIKE_FR = new int[]{
			R.raw.alike, R.raw.blike, R.raw.clike, R.raw.dlike, R.raw.elike, R.raw.flike, R.raw.glike, R.raw.hlike, R.raw.ilike, R.raw.jlike,
			R.raw.klike, R.raw.llike, R.raw.mlike, R.raw.nlike, R.raw.olike, R.raw.plike, R.raw.qlike, R.raw.rlike, R.raw.slike, R.raw.tlike,
			R.raw.ulike, R.raw.vlike, R.raw.wlike, R.raw.xlike, R.raw.ylike, R.raw.zlike};
	private static final int[] VOICE_LIKE_FR_CHILD = new int[]{
			R.raw.alikechild, R.raw.blikechild, R.raw.clikechild, R.raw.dlikechild, R.raw.elikechild, R.raw.flikechild, R.raw.glikechild, R.raw.hlikechild, R.raw.ilikechild, R.raw.jlikechild};
	private static final int[] VOICE_LIKE_EN = new int[]{
			R.raw.alike_en, R.raw.blike_en, R.raw.clike_en, R.raw.dlike_en, R.raw.elike_en, R.raw.flike_en, R.raw.glike_en, R.raw.hlike_en, R.raw.ilike_en, R.raw.jlike_en};
	private static final int[] VOICE_LIKE_EN_CHILD = new int[]{
			R.raw.alike_en_child, R.raw.blike_en_child, R.raw.clike_en_child, R.raw.dlike_en_child, R.raw.elike_en_child, R.raw.flike_en_child, R.raw.glike_en_child, R.raw.hlike_en_child, R.raw.ilike_en_child, R.raw.jlike_en_child};
	private static final int[] VOICE_LIKE_ES = new int[]{
			R.raw.alike_es, R.raw.blike_es, R.raw.clike_es, R.raw.dlike_es, R.raw.elike_es, R.raw.flike_es, R.raw.glike_es, R.raw.hlike_es, R.raw.ilike_es, R.raw.jlike_es};
	private static final int[] VOICE_LIKE_ES_CHILD = new int[]{
			R.raw.alikechild_es, R.raw.blikechild_es, R.raw.clikechild_es, R.raw.dlikechild_es, R.raw.elikechild_es, R.raw.flikechild_es, R.raw.glikechild_es, R.raw.hlikechild_es, R.raw.ilikechild_es, R.raw.jlikechild_es};
	private static final int[] VOICE_LIKE_AR = new int[]{
			R.raw.alif_likechild, R.raw.ba_likechild, R.raw.ta_likechild, R.raw.tha_likechild, R.raw.djim_likechild, R.raw.ha_likechild};
	/**
	 * The LIKE2 tables follow the same layout as the LIKE tables: 10 entries, or 6 for Arabic.
	 */
	private static final int[] VOICE_LIKE2_FR = new int[]{
			R.raw.alikeone, R.raw.blikeone, R.raw.clikeone, R.raw.dlikeone, R.raw.elikeone, R.raw.flikeone, R.raw.glikeone, R.raw.hlikeone, R.raw.ilikeone, R.raw.jlikeone};
	private static final int[] VOICE_LIKE2_FR_CHILD = new int[]{
			R.raw.alikechildone, R.raw.blikechildone, R.raw.clikechildone, R.raw.dlikechildone, R.raw.elikechildone, R.raw.flikechildone, R.raw.glikechildone, R.raw.hlikechildone, R.raw.ilikechildone, R.raw.jlikechildone};
	private static final int[] VOICE_LIKE2_EN = new int[]{
			R.raw.alikeone_en, R.raw.blikeone_en, R.raw.clikeone_en, R.raw.dlikeone_en, R.raw.elikeone_en, R.raw.flikeone_en, R.raw.glikeone_en, R.raw.hlikeone_en, R.raw.ilikeone_en, R.raw.jlikeone_en};
	private static final int[] VOICE_LIKE2_EN_CHILD = new int[]{
			R.raw.alikechildone_en, R.raw.blikechildone_en, R.raw.clikechildone_en, R.raw.dlikechildone_en, R.raw.elikechildone_en, R.raw.flikechildone_en, R.raw.glikechildone_en, R.raw.hlikechildone_en, R.raw.ilikechildone_en, R.raw.jlikechildone_en};
	private static final int[] VOICE_LIKE2_ES = new int[]{
			R.raw.alikeone_es, R.raw.blikeone_es, R.raw.clikeone_es, R.raw.dlikeone_es, R.raw.elikeone_es, R.raw.flikeone_es, R.raw.glikeone_es, R.raw.hlikeone_es, R.raw.ilikeone_es, R.raw.jlikeone_es};
	private static final int[] VOICE_LIKE2_ES_CHILD = new int[]{
			R.raw.alikechildone_es, R.raw.blikechildone_es, R.raw.clikechildone_es, R.raw.dlikechildone_es, R.raw.elikechildone_es, R.raw.flikechildone_es, R.raw.glikechildone_es, R.raw.hlikechildone_es, R.raw.ilikechildone_es, R.raw.jlikechildone_es};
	private static final int[] VOICE_LIKE2_AR = new int[]{
			R.raw.alif_childlikeone, R.raw.ba_childlikeone, R.raw.ta_childlikeone, R.raw.tha_childlikeone, R.raw.djim_childlikeone, R.raw.ha_childlikeone};
	/**
	 * 28 rows, one per letter of IMAGES_AR, each with 3 pictures.
	 */
	private static final int[][] DIACRITIC_AR = new int[][]{
		{R.drawable.alif_dp1, R.drawable.alif_dp2, R.drawable.alif_dp3},
		{R.drawable.ba_dp1, R.drawable.ba_dp2, R.drawable.ba_dp3},
		{R.drawable.ta_dp1, R.drawable.ta_dp2, R.drawable.ta_dp3},
		{R.drawable.tha_dp1, R.drawable.tha_dp2, R.drawable.tha_dp3},
		{R.drawable.djim_dp1, R.drawable.djim_dp2, R.drawable.djim_dp3},
		{R.drawable.ha_dp1, R.drawable.ha_dp2, R.drawable.ha_dp3},
		{R.drawable.khah_dp1, R.drawable.khah_dp2, R.drawable.khah_dp3},
		{R.drawable.dal_dp1, R.drawable.dal_dp2, R.drawable.dal_dp3},
		{R.drawable.dhal_dp1, R.drawable.dhal_dp2, R.drawable.dhal_dp3},
		{R.drawable.ra_dp1, R.drawable.ra_dp2, R.drawable.ra_dp3},
		{R.drawable.zay_dp1, R.drawable.zay_dp2, R.drawable.zay_dp3},
		{R.drawable.sin_dp1, R.drawable.sin_dp2, R.drawable.sin_dp3},
		{R.drawable.schin_dp1, R.drawable.schin_dp2, R.drawable.schin_dp3},
		{R.drawable.sad_dp1, R.drawable.sad_dp2, R.drawable.sad_dp3},
		{R.drawable.dad_dp1, R.drawable.dad_dp2, R.drawable.dad_dp3},
		{R.drawable.tad_dp1, R.drawable.tad_dp2, R.drawable.tad_dp3},
		{R.drawable.za_dp1, R.drawable.za_dp2, R.drawable.za_dp3},
		{R.drawable.ain_dp1, R.drawable.ain_dp2, R.drawable.ain_dp3},
		{R.drawable.ghain_dp1, R.drawable.ghain_dp2, R.drawable.ghain_dp3},
		{R.drawable.fa_dp1, R.drawable.fa_dp2, R.drawable.fa_dp3},
		{R.drawable.qaf_dp1, R.drawable.qaf_dp2, R.drawable.qaf_dp3},
		{R.drawable.kaf_dp1, R.drawable.kaf_dp2, R.drawable.kaf_dp3},
		{R.drawable.lam_dp1, R.drawable.lam_dp2, R.drawable.lam_dp3},
		{R.drawable.mim_dp1, R.drawable.mim_dp2, R.drawable.mim_dp3},
		{R.drawable.nun_dp1, R.drawable.nun_dp2, R.drawable.nun_dp3},
		{R.drawable.he_dp1, R.drawable.he_dp2, R.drawable.he_dp3},
		{R.drawable.waw_dp1, R.drawable.waw_dp2, R.drawable.waw_dp3},
		{R.drawable.ya_dp1, R.drawable.ya_dp2, R.drawable.ya_dp3}};
	/**
	 * Only 6 rows against the 28 in DIACRITIC_AR, so a row index above 5 throws
	 * ArrayIndexOutOfBoundsException here.
	 */
	private static final int[][] VOICE_DIACRITIC_AR = new int[][]{
		{R.raw.alif_child_dp1, R.raw.alif_child_dp2, R.raw.alif_child_dp3},
		{R.raw.ba_child_dp1, R.raw.ba_child_dp2, R.raw.ba_child_dp3},
		{R.raw.ta_child_dp1, R.raw.ta_child_dp2, R.raw.ta_child_dp3},
		{R.raw.tha_child_dp1, R.raw.tha_child_dp2, R.raw.tha_child_dp3},
		{R.raw.djim_child_dp1, R.raw.djim_child_dp2, R.raw.djim_child_dp3},
		{R.raw.ha_child_dp1, R.raw.ha_child_dp2, R.raw.ha_child_dp3}};
	/**
	 * 6 rows of 9 pictures; VOICE_VOCALISATION_AR matches it row for row and column for column.
	 */
	private static final int[][] VOCALISATION_AR = new int[][]{
		{R.drawable.alif_01, R.drawable.alif_02, R.drawable.alif_03, R.drawable.alif_04, R.drawable.alif_05, R.drawable.alif_06, R.drawable.alif_07, R.drawable.alif_08, R.drawable.alif_09},
		{R.drawable.ba_01, R.drawable.ba_02, R.drawable.ba_03, R.drawable.ba_04, R.drawable.ba_05, R.drawable.ba_06, R.drawable.ba_07, R.drawable.ba_08, R.drawable.ba_09},
		{R.drawable.ta_01, R.drawable.ta_02, R.drawable.ta_03, R.drawable.ta_04, R.drawable.ta_05, R.drawable.ta_06, R.drawable.ta_07, R.drawable.ta_08, R.drawable.ta_09},
		{R.drawable.tha_01, R.drawable.tha_02, R.drawable.tha_03, R.drawable.tha_04, R.drawable.tha_05, R.drawable.tha_06, R.drawable.tha_07, R.drawable.tha_08, R.drawable.tha_09},
		{R.drawable.djim_01, R.drawable.djim_02, R.drawable.djim_03, R.drawable.djim_04, R.drawable.djim_05, R.drawable.djim_06, R.drawable.djim_07, R.drawable.djim_08, R.drawable.djim_09},
		{R.drawable.ha_01, R.drawable.ha_02, R.drawable.ha_03, R.drawable.ha_04, R.drawable.ha_05, R.drawable.ha_06, R.drawable.ha_07, R.drawable.ha_08, R.drawable.ha_09}};
	private static final int[][] VOICE_VOCALISATION_AR = new int[][]{
		{R.raw.alif_child_01, R.raw.alif_child_02, R.raw.alif_child_03, R.raw.alif_child_04, R.raw.alif_child_05, R.raw.alif_child_06, R.raw.alif_child_07, R.raw.alif_child_08, R.raw.alif_child_09},
		{R.raw.ba_child_01, R.raw.ba_child_02, R.raw.ba_child_03, R.raw.ba_child_04, R.raw.ba_child_05, R.raw.ba_child_06, R.raw.ba_child_07, R.raw.ba_child_08, R.raw.ba_child_09},
		{R.raw.ta_child_01, R.raw.ta_child_02, R.raw.ta_child_03, R.raw.ta_child_04, R.raw.ta_child_05, R.raw.ta_child_06, R.raw.ta_child_07, R.raw.ta_child_08, R.raw.ta_child_09},
		{R.raw.tha_child_01, R.raw.tha_child_02, R.raw.tha_child_03, R.raw.tha_child_04, R.raw.tha_child_05, R.raw.tha_child_06, R.raw.tha_child_07, R.raw.tha_child_08, R.raw.tha_child_09},
		{R.raw.djim_child_01, R.raw.djim_child_02, R.raw.djim_child_03, R.raw.djim_child_04, R.raw.djim_child_05, R.raw.djim_child_06, R.raw.djim_child_07, R.raw.djim_child_08, R.raw.djim_child_09},
		{R.raw.ha_child_01, R.raw.ha_child_02, R.raw.ha_child_03, R.raw.ha_child_04, R.raw.ha_child_05, R.raw.ha_child_06, R.raw.ha_child_07, R.raw.ha_child_08, R.raw.ha_child_09}};

	/**
	 * 10 rows, a to j, of three word pictures each; they become slots 0 to 9 in
	 * getArrayResIdLettresChiffres3ImagesLike.
	 */
	private static final int[][] LIKE3_FR = new int[][]{
		{R.drawable.ananas, R.drawable.avion, R.drawable.amande}, {R.drawable.banane, R.drawable.balle, R.drawable.bagage},
		{R.drawable.chat, R.drawable.cerise, R.drawable.clef}, {R.drawable.dauphin, R.drawable.dinde, R.drawable.dinosaure},
		{R.drawable.escargot, R.drawable.etoile, R.drawable.elephant}, {R.drawable.fraise, R.drawable.fourmi, R.drawable.frite},
		{R.drawable.gateau, R.drawable.girafe, R.drawable.glace}, {R.drawable.hibou, R.drawable.hamster, R.drawable.hippo},
		{R.drawable.igloo, R.drawable.iguane, R.drawable.iris}, {R.drawable.jaune, R.drawable.jumelle, R.drawable.jusdorange}};
	private static final int[][] LIKE3_EN = new int[][]{
		{R.drawable.apple, R.drawable.ant, R.drawable.alligator}, {R.drawable.ball, R.drawable.banana, R.drawable.butterfly},
		{R.drawable.cat, R.drawable.cake, R.drawable.cow}, {R.drawable.dog, R.drawable.dolphin, R.drawable.duck},
		{R.drawable.eagle, R.drawable.elephant, R.drawable.eagle}, {R.drawable.fox, R.drawable.fly, R.drawable.frog},
		{R.drawable.goat, R.drawable.giraffe, R.drawable.grapes}, {R.drawable.horse, R.drawable.honey, R.drawable.helicopter},
		{R.drawable.iguana, R.drawable.island, R.drawable.igloo}, {R.drawable.jaguar, R.drawable.jellyfish, R.drawable.jaguar}};
	/**
	 * Rows may mix pictures that are also used by other languages' tables; only the row index and
	 * the count of three per row matter to the getters.
	 */
	private static final int[][] LIKE3_ES = new int[][]{
		{R.drawable.abeille_es, R.drawable.abricot_es, R.drawable.arbre_es}, {R.drawable.bisonte_es, R.drawable.velo_es, R.drawable.banana},
		{R.drawable.cerise_es, R.drawable.voiture_es, R.drawable.lapin_es}, {R.drawable.dauphin_es, R.drawable.dinosaure, R.drawable.dolphin},
		{R.drawable.elephant_es, R.drawable.salade_es, R.drawable.etoile}, {R.drawable.fraise_es, R.drawable.fritte_es, R.drawable.phoque_es},
		{R.drawable.chat_es, R.drawable.poule_es, R.drawable.chat_es}, {R.drawable.hippo_es, R.drawable.glace_es, R.drawable.helicopter},
		{R.drawable.ile_es, R.drawable.inde_es, R.drawable.italie_es}, {R.drawable.jirafe_es, R.drawable.jouet_es, R.drawable.jaguar}};
	/**
	 * Only 6 rows, matching the first six Arabic letters.
	 */
	private static final int[][] LIKE3_AR = new int[][]{
		{R.drawable.lion_ar, R.drawable.lapin_ar, R.drawable.algerie_flag}, {R.drawable.canard_ar, R.drawable.vache_ar, R.drawable.orange_ar},
		{R.drawable.pomme_ar, R.drawable.lacoste_ar, R.drawable.pomme_ar}, {R.drawable.refregirateur_ar, R.drawable.serpent_ar, R.drawable.refregirateur_ar},
		{R.drawable.camel_ar, R.drawable.fromage_ar, R.drawable.buffalo_ar}, {R.drawable.cheval_ar, R.drawable.dove_ar, R.drawable.ane_ar}};
	/**
	 * Indexed by digit; with the language's digit picture and DIGITS_DRAWN, these make up the
	 * three pictures of each digit slot.
	 */
	private static final int[] DIGITS_PLAIN = new int[]{
			R.drawable._0, R.drawable._1, R.drawable._2, R.drawable._3, R.drawable._4, R.drawable._5, R.drawable._6, R.drawable._7, R.drawable._8, R.drawable._9};
	private static final int[] DIGITS_DRAWN = new int[]{
			R.drawable.zerodraw, R.drawable.undraw, R.drawable.deux, R.drawable.troisdraw, R.drawable.quatredraw,
			R.drawable.cinqdraw, R.drawable.sixdraw, R.drawable.septdraw, R.drawable.huitdraw, R.drawable.neufdraw};

	/**
	 * Lengths differ by language (praise 9, 6, 4, 4; try-again 6, 4, 4, 3), so any index into what
	 * the getters return must be bounded by the returned array's length.
	 */
	private static final int[] SUCCESS_FR = new int[]{R.raw.bravo, R.raw.bravochild, R.raw.fantastic, R.raw.fort, R.raw.genial,
			R.raw.genious, R.raw.goodwork, R.raw.marvelous, R.raw.perspicacity};
	private static final int[] SUCCESS_EN = new int[]{R.raw.bravo_en, R.raw.fantastic_en, R.raw.genious_en, R.raw.goodwork_en,
			R.raw.marvelous_en, R.raw.perspicacity_en};
	private static final int[] SUCCESS_ES = new int[]{R.raw.bravo_es, R.raw.fantastic_es, R.raw.goodwork_es, R.raw.marvelous_es};
	private static final int[] SUCCESS_AR = new int[]{R.raw.bravo_ar, R.raw.fantastic_ar, R.raw.goodwork_ar, R.raw.marvelous_ar};
	private static final int[] FAIL_FR = new int[]{R.raw.almost, R.raw.beconcentrated, R.raw.dommage, R.raw.nodommage,
			R.raw.norightletter, R.raw.tryagain};
	private static final int[] FAIL_EN = new int[]{R.raw.almost_en, R.raw.dommage_en, R.raw.norightletter_en, R.raw.tryagain_en};
	private static final int[] FAIL_ES = new int[]{R.raw.domage1_es, R.raw.domage2_es, R.raw.domage3_es, R.raw.domage4_es};
	private static final int[] FAIL_AR = new int[]{R.raw.domage1_ar, R.raw.domage2_ar, R.raw.domage3_ar};

	public static void setContext(Context cxt)
	{
		mCxt = cxt;
	}

	/**
	 * Reads the language (pref_language) and the voice (pref_voice, "Adulte" or "Enfant") that the
	 * settings screen and WelcomeKidOne.changeLanguage save.
	 */
	public static void loadPref(SharedPreferences prefs) throws IOException
	{
		// These defaults apply when nothing has been saved yet: French and the adult voice.
		WelcomeKidOne.language = prefs.getString("pref_language", "fr");
		WelcomeKidOne.adultvoice = prefs.getString("pref_voice", "Adulte");
	}

	private static int language()
	{
		// Exact, case-sensitive match; anything else, null included, falls through to FR.
		if ("en".equals(WelcomeKidOne.language))
			return EN;
		else if ("es".equals(WelcomeKidOne.language))
			return ES;
		else if ("ar".equals(WelcomeKidOne.language))
			return AR;
		return FR;
	}

	/** Puts the letters at the start of the 40 slots and the digits from slot 30. */
	private static int[] slots(int[] letters, int[] digits)
	{
		// Always 40 entries. For the Spanish pictures, 27 letters fill slots 0–26, slots 27–29
		// stay 0 and the digits fill 30–39. A fresh array is built on each call, so callers may
		// change it without touching the tables.
		int[] all = new int[DIGITS_FROM + 10];
		System.arraycopy(letters, 0, all, 0, letters.length);
		System.arraycopy(digits, 0, all, DIGITS_FROM, digits.length);
		return all;
	}

	// ---- Sounds ----

	public static void playSound(int resId)
	{
		// Cuts any sound in progress, as the non-waiting form does.
		playSound(resId, false);
	}

	/**
	 * Without wait, stops the sound in progress, plays the new one and returns at once. With wait,
	 * lets the sound in progress end, plays the new one through a ThreadAudioTask and returns when
	 * that task says the clip has had its time, so that sounds played this way follow each other.
	 */
	public static void playSound(int resId, boolean wait)
	{
		if (!wait)
		{
			// This is the same monitor that stopSound and waitForPlayer use, so a stop from
			// another thread cannot run between create and start.
			synchronized (Needs.class)
			{
				stopSound();
				// MediaPlayer.create returns null when the resource cannot be opened; mPlayer then
				// stays null and nothing plays.
				mPlayer = MediaPlayer.create(mCxt, resId);
				if (mPlayer != null)
					mPlayer.start();
			}
			return;
		}

		// The calling thread sleeps for the rest of the current clip, then blocks until the task
		// notifies, so it is held for both.
		waitForPlayer();
		ThreadAudioTask task = new ThreadAudioTask(mCxt, resId);
		// Holding the task's monitor while the thread starts means a notify made under that same
		// monitor cannot come before wait() releases it.
		synchronized (task)
		{
			new Thread(task).start();
			try
			{
				task.wait();
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag and returns without waiting any longer, so the next
				// sound may overlap this one.
				Thread.currentThread().interrupt();
			}
		}
	}

	private static void waitForPlayer()
	{
		// Milliseconds left in the current clip, 0 when nothing plays: a duration of 2000 with
		// position 1500 gives a 500 ms sleep.
		long left = 0;
		synchronized (Needs.class)
		{
			try
			{
				// getDuration and getCurrentPosition throw IllegalStateException in some player
				// states; left then stays 0 and there is no wait.
				if (mPlayer != null && mPlayer.isPlaying())
					left = mPlayer.getDuration() - mPlayer.getCurrentPosition();
			}
			catch (IllegalStateException e)
			{
			}
		}
		// The sleep runs outside the lock, so stopSound and the non-waiting playSound are not held
		// up for the length of the clip.
		try
		{
			if (left > 0)
				Thread.sleep(left);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * A static synchronized method locks Needs.class, the same monitor as the blocks in playSound
	 * and waitForPlayer.
	 */
	public static synchronized void stopSound()
	{
		if (mPlayer != null)
		{
			try
			{
				// stop throws IllegalStateException in some player states; it is ignored so that
				// release still runs.
				mPlayer.stop();
			}
			catch (IllegalStateException e)
			{
			}
			mPlayer.release();
			// Cleared so that a second call, or a later waitForPlayer, finds no player.
			mPlayer = null;
		}
	}

	// ---- Animations ----

	/**
	 * 0: the letter being said swells; 1: a reward picture grows and turns; 2: pictures and word
	 * cells fade in; 3: the counter jumps. Safe from any thread: the view starts it on its own.
	 */
	public static void launchAnimation(final View view, int kind)
	{
		final Animation anim;
		switch (kind)
		{
			case 1:
			{
				// true makes the scale and the rotation share one interpolator; both pivot on the
				// view's centre.
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
				set.addAnimation(new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
				anim = set;
				break;
			}
			case 2:
				anim = new AlphaAnimation(0f, 1f);
				break;
			case 3:
				// Moves 20 pixels up and, with one reverse repeat, back down.
				anim = new TranslateAnimation(0f, 0f, 0f, -20f);
				anim.setRepeatCount(1);
				anim.setRepeatMode(Animation.REVERSE);
				break;
			default:
				// Every kind other than 1, 2 and 3, not only 0, gets this swell to 130% and back;
				// with one reverse repeat it lasts 1000 ms.
				anim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setRepeatCount(1);
				anim.setRepeatMode(Animation.REVERSE);
				break;
		}
		// Set after the switch, so every kind runs 500 ms per pass; on the AnimationSet the
		// duration is passed on to both children.
		anim.setDuration(500);
		startOnView(view, anim);
	}

	public static void shakeView(TextView txt)
	{
		// The animation is loaded through the text view's own context, not mCxt.
		startOnView(txt, AnimationUtils.loadAnimation(txt.getContext(), R.anim.horizontal));
	}

	public static void shakeView(TextView txt, int color)
	{
		// The colour is set at once and stays after the shake ends.
		txt.setTextColor(color);
		shakeView(txt);
	}

	private static void startOnView(final View view, final Animation anim)
	{
		// post runs the start on the view's UI thread, so callers may be on another thread.
		view.post(new Runnable()
		{
			@Override
			public void run()
			{
				view.startAnimation(anim);
			}
		});
	}

	// ---- Letters, words, pictures and voices of the language ----

	public static String[] getArrayTexteLettresChiffres()
	{
		// This array must follow the FR, EN, ES, AR order, because language() indexes it.
		int[] ids = {R.array.alphabet_fr, R.array.alphabet_en, R.array.alphabet_es, R.array.alphabet_ar};
		return mCxt.getResources().getStringArray(ids[language()]);
	}

	public static String[] getArrayWordsLetterInContext()
	{
		// Same order rule as getArrayTexteLettresChiffres.
		int[] ids = {R.array.array_words_in_context_fr, R.array.array_words_in_context_en,
				R.array.array_words_in_context_es, R.array.array_words_in_context_ar};
		return mCxt.getResources().getStringArray(ids[language()]);
	}

	/** The picture on each of the 40 buttons. */
	public static int[] getArrayResIdLettresChiffresImage()
	{
		// Every case builds a fresh 40-slot array through slots().
		switch (language())
		{
			case EN: return slots(IMAGES_LATIN, DIGITS_IMAGES_EN);
			case ES: return slots(IMAGES_ES, DIGITS_IMAGES_ES);
			case AR: return slots(IMAGES_AR, DIGITS_IMAGES_AR);
			default: return slots(IMAGES_LATIN, DIGITS_IMAGES_FR);
		}
	}

	/** Three pictures a slot: words with the letter, or the digit drawn three ways. */
	public static int[][] getArrayResIdLettresChiffres3ImagesLike()
	{
		// Picks the word table by language() index; French, English and Spanish have 10 rows,
		// Arabic 6.
		int[][] letters = new int[][][]{LIKE3_FR, LIKE3_EN, LIKE3_ES, LIKE3_AR}[language()];
		// Only slots 30–39 of this are used: the language's own picture of each digit.
		int[] digits = getArrayResIdLettresChiffresImage();
		int[][] all = new int[DIGITS_FROM + 10][];
		for (int i = 0; i < all.length; i++)
		{
			// Letter rows are the shared static arrays, not copies, and the gap before slot 30
			// gets new rows of three 0s. For English, slot 32 becomes {R.drawable._2,
			// R.drawable.two, DIGITS_DRAWN[2]}.
			if (i < letters.length)
				all[i] = letters[i];
			else if (i >= DIGITS_FROM)
				all[i] = new int[]{DIGITS_PLAIN[i - DIGITS_FROM], digits[i], DIGITS_DRAWN[i - DIGITS_FROM]};
			else
				all[i] = new int[3];
		}
		return all;
	}

	/** One picture a slot: the first of getArrayResIdLettresChiffres3ImagesLike. */
	public static int[] getArrayResIdLettresChiffresImageLike()
	{
		// Letters past the word table (French 10–29, for instance) yield 0, and digits yield their
		// DIGITS_PLAIN picture.
		int[][] three = getArrayResIdLettresChiffres3ImagesLike();
		int[] one = new int[three.length];
		for (int i = 0; i < three.length; i++)
			one[i] = three[i][0];
		return one;
	}

	/** The letter's name; the digits' names. */
	public static int[] getArrayResIdLettresChiffresVoiceAdulte()
	{
		// adult only picks the digit table; the letter table is chosen by which tables the caller
		// passes.
		return voices(true, VOICE_FR, VOICE_EN, VOICE_ES, VOICE_AR);
	}

	public static int[] getArrayResIdLettresChiffresVoiceEnfant()
	{
		// The Arabic entry is VOICE_AR, the same table as the adult form.
		return voices(false, VOICE_FR_CHILD, VOICE_EN_CHILD, VOICE_ES_CHILD, VOICE_AR);
	}

	/** The letter and a word with it. */
	public static int[] getArrayResIdLettresChiffresVoiceLikeAdulte()
	{
		return voices(true, VOICE_LIKE_FR, VOICE_LIKE_EN, VOICE_LIKE_ES, VOICE_LIKE_AR);
	}

	public static int[] getArrayResIdLettresChiffresVoiceLikeEnfant()
	{
		return voices(false, VOICE_LIKE_FR_CHILD, VOICE_LIKE_EN_CHILD, VOICE_LIKE_ES_CHILD, VOICE_LIKE_AR);
	}

	/** The letter and its words, as said on the alphabet screen. */
	public static int[] getArrayResIdLettresChiffresVoiceLike2Adulte()
	{
		return voices(true, VOICE_LIKE2_FR, VOICE_LIKE2_EN, VOICE_LIKE2_ES, VOICE_LIKE2_AR);
	}

	public static int[] getArrayResIdLettresChiffresVoiceLike2Enfant()
	{
		return voices(false, VOICE_LIKE2_FR_CHILD, VOICE_LIKE2_EN_CHILD, VOICE_LIKE2_ES_CHILD, VOICE_LIKE2_AR);
	}

	/** The language's letters in the given voice, with the digits' names; Arabic has one voice. */
	private static int[] voices(boolean adult, int[] fr, int[] en, int[] es, int[] ar)
	{
		// Arabic ignores adult and always gets DIGITS_VOICE_AR.
		switch (language())
		{
			case EN: return slots(en, adult ? DIGITS_VOICE_EN : DIGITS_VOICE_EN_CHILD);
			case ES: return slots(es, adult ? DIGITS_VOICE_ES : DIGITS_VOICE_ES_CHILD);
			case AR: return slots(ar, DIGITS_VOICE_AR);
			default: return slots(fr, adult ? DIGITS_VOICE_FR : DIGITS_VOICE_FR_CHILD);
		}
	}

	// ---- Arabic: the letters of R.array.alphabet_ar, their forms and vocalisations ----

	public static int[] getArrayResIdLettresChiffresVoiceArAdulte()
	{
		// Both Ar voice getters return the same slots whatever the current language, because they
		// do not call language().
		return slots(VOICE_AR, DIGITS_VOICE_AR);
	}

	public static int[] getArrayResIdLettresChiffresVoiceArEnfant()
	{
		return slots(VOICE_AR, DIGITS_VOICE_AR);
	}

	/** Per letter, the pictures of its initial, median and final forms. */
	public static int[][] getArrayResIdLettresChiffresDiacriticAr()
	{
		// Returns the static array itself, so a caller that writes into it changes it for every
		// later call; the same holds for the other Arabic getters below.
		return DIACRITIC_AR;
	}

	public static int[][] getArrayResIdLettresChiffresVoiceDiacriticArAdulte()
	{
		// The adult and child getters return one and the same 6-row table.
		return VOICE_DIACRITIC_AR;
	}

	public static int[][] getArrayResIdLettresChiffresVoiceDiacriticArEnfant()
	{
		return VOICE_DIACRITIC_AR;
	}

	/** Per letter, its 9 vocalisations: short, long and double vowels. */
	public static int[][] getArrayResIdLettresChiffresVocalisationAr()
	{
		// Rows 0–5 line up with the first six letters of IMAGES_AR.
		return VOCALISATION_AR;
	}

	public static int[][] getArrayResIdLettresChiffresVoiceVocalisationArAdulte()
	{
		return VOICE_VOCALISATION_AR;
	}

	public static int[][] getArrayResIdLettresChiffresVoiceVocalisationArEnfant()
	{
		return VOICE_VOCALISATION_AR;
	}

	// ---- Praise and try-again voices of the word game ----

	public static int[] getArrayResIdCongratulationSuccessVoice()
	{
		// A new outer array is built on each call, but the row it returns is the shared table.
		return new int[][]{SUCCESS_FR, SUCCESS_EN, SUCCESS_ES, SUCCESS_AR}[language()];
	}

	public static int[] getArrayResIdCongratulationFailVoice()
	{
		return new int[][]{FAIL_FR, FAIL_EN, FAIL_ES, FAIL_AR}[language()];
	}
}
