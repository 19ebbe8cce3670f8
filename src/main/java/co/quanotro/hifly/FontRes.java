/*
 * Maps named font resources to Android resource identifiers as public static int fields. Values
 * use the same packed layout as the other resource tables, with prefix 0x7f09 in place of 0x7f08,
 * and entry indices rising with name order.
 */
package co.quanotro.hifly;

public abstract class FontRes {
    /**
     * 2131296256 is exactly 0x7f090000, entry index 0, the first slot of this type; later fields
     * count up from here.
     */
    public static int aa_houdihei = 2131296256;
    public static int aa_jianhao = 2131296257;
    public static int aidian_fengyahei = 2131296258;
    public static int alimama_daoli = 2131296259;
    public static int alimama_fangyuan = 2131296260;
    public static int cangji_gaode_miaoh = 2131296261;
    public static int dinglie_songke = 2131296262;
    public static int douyin_sans = 2131296263;
    public static int douyu_zhuiguang = 2131296264;
    public static int fangzheng_shusong = 2131296265;
    public static int honglei_zhuoshu = 2131296266;
    public static int jiying_huipian = 2131296267;
    public static int kingnam_bobo = 2131296268;
    public static int kuaikan_shijie = 2131296269;
    public static int liuhuan_katong = 2131296270;
    public static int nanan_ti = 2131296271;
    public static int pangmen_zhengdao = 2131296272;
    public static int qiantu_xiaotu = 2131296273;
    /**
     * sanji_liliang jumps from 2131296273 to 2131296275, skipping one index, so indices cannot be
     * assumed dense.
     */
    public static int sanji_liliang = 2131296275;
    public static int sanji_pomo = 2131296276;
    public static int sanji_suxian = 2131296277;
    public static int sanji_xingkai = 2131296278;
    public static int smiley_sans_oblique = 2131296279;
    public static int source_han_sans_sc = 2131296280;
    public static int source_han_sans_sc_heavy = 2131296281;
    public static int source_han_sans_sc_light = 2131296282;
    public static int source_han_serif_cn_light = 2131296283;
    public static int wencang = 2131296284;
    public static int wendin_pl_kaishu = 2131296285;
    public static int xiaoke_nailao = 2131296286;
    public static int yanshi_xiaxing = 2131296287;
    public static int youshe_biaoti_hei = 2131296288;
    public static int youshe_biaoti_yuan = 2131296289;
    public static int youshe_haoshen = 2131296290;
    public static int youshe_shayu = 2131296291;
    public static int yunfeng_feiyun = 2131296292;
    public static int zcool_wenyi = 2131296293;
    public static int zihun_biantao = 2131296294;
    public static int zitiquan_xinyi_hei = 2131296295;
    public static int zitiquan_xinyi_song = 2131296296;
    /**
     * The last value, 2131296297, is index 41 (0x29).
     */
    public static int zizhiquximaiti = 2131296297;
}
