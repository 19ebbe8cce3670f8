/*
 * Builds, once, a fixed catalogue of subtitle font choices and exposes it to the rest of the app.
 * Each SubtitleFontOption pairs a display string with an R.drawable id and an R.font id, both
 * resolved at build time. The list is filled in the static initializer when the class is first
 * used, and every later reader gets that same instance through fonts or getFonts.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.R;
import java.util.List;

/**
 * Declared abstract with only static members, so it cannot be instantiated and acts purely as a
 * holder for the shared list.
 */
public abstract class FontCatalog {
    /**
     * Holds 41 entries, so valid positions run from 0 to 40 and get(41) throws
     * IndexOutOfBoundsException. The field is final, so the reference cannot be reassigned, and
     * the JVM runs the static initializer once under its class-initialization lock, so every
     * thread that reads the field sees the same fully built list. Several display strings are
     * written as Unicode escapes; they are ordinary string literals and behave like the plain
     * ones.
     */
    public static final List<SubtitleFontOption> fonts;

    static {
        // Entries reach the list in the order they are listed here, so moving a line shifts the
        // index of every later entry. Every R reference must exist in the resources; a missing
        // drawable or font stops the build rather than failing at run time. The list is created
        // once and then shared by every reader.
        fonts = kotlin.collections.CollectionsKt.listOf(new SubtitleFontOption[]{
                new SubtitleFontOption("Douyin Sans", R.drawable.font_17, R.font.douyin_sans),
                new SubtitleFontOption("Kingnam Bobo", R.drawable.jingnanbobohei_bold_2, R.font.kingnam_bobo),
                new SubtitleFontOption("Source Han Sans SC Heavy", R.drawable.siyuanheiti_heavy, R.font.source_han_sans_sc_heavy),
                new SubtitleFontOption("ZiZhiQuXiMaiTi", R.drawable.zizhiquximaiti_2, R.font.zizhiquximaiti),
                new SubtitleFontOption("Alimama FangYuanTi VF", R.drawable.font_9, R.font.alimama_fangyuan),
                new SubtitleFontOption("YouSheBiaoTiHei", R.drawable.font_6, R.font.youshe_biaoti_hei),
                new SubtitleFontOption("YouSheBiaoTiYuan", R.drawable.font_4, R.font.youshe_biaoti_yuan),
                new SubtitleFontOption("zihunbiantaoti", R.drawable.font_40, R.font.zihun_biantao),
                new SubtitleFontOption("\u4e91\u5cf0\u98de\u4e91\u4f53", R.drawable.font_14, R.font.yunfeng_feiyun),
                new SubtitleFontOption("WenCang", R.drawable.font_15, R.font.wencang),
                new SubtitleFontOption("ZQKNLT", R.drawable.font_2, R.font.xiaoke_nailao),
                new SubtitleFontOption("QTxiaotu", R.drawable.font_27, R.font.qiantu_xiaotu),
                new SubtitleFontOption("AR PL KaitiM GB", R.drawable.pl, R.font.wendin_pl_kaishu),
                new SubtitleFontOption("Slidexiaxing", R.drawable.font_18, R.font.yanshi_xiaxing),
                new SubtitleFontOption("Alimama DaoLiTi", R.drawable.font_5, R.font.alimama_daoli),
                new SubtitleFontOption("\u6975\u5f71\u6bc0\u7247\u548c\u5713", R.drawable.font_29, R.font.jiying_huipian),
                new SubtitleFontOption("Smiley Sans Oblique", R.drawable.font_11, R.font.smiley_sans_oblique),
                new SubtitleFontOption("Aidian FengYaHei", R.drawable.font_19, R.font.aidian_fengyahei),
                new SubtitleFontOption("dingliesongtypeface", R.drawable.font, R.font.dinglie_songke),
                new SubtitleFontOption("FZShuSong-Z01S", R.drawable.font_1, R.font.fangzheng_shusong),
                new SubtitleFontOption("Source Han Sans SC", R.drawable.siyuanheiti_regular, R.font.source_han_sans_sc),
                new SubtitleFontOption("Source Han Sans SC Light", R.drawable.siyuanheiti_light, R.font.source_han_sans_sc_light),
                new SubtitleFontOption("Source Han Serif CN Light", R.drawable.font_7, R.font.source_han_serif_cn_light),
                new SubtitleFontOption("Liu Huan KaTong ShouShu", R.drawable.font_25, R.font.liuhuan_katong),
                new SubtitleFontOption("\u5e9e\u95e8\u6b63\u9053\u6807\u9898\u4f53\u514d\u8d39\u7248", R.drawable.font_32, R.font.pangmen_zhengdao),
                new SubtitleFontOption("\u4e09\u6781\u6cfc\u58a8\u4f53", R.drawable.font_34, R.font.sanji_pomo),
                new SubtitleFontOption("\u4e09\u6781\u529b\u91cf\u4f53\u7b80-\u7c97", R.drawable.font_23, R.font.sanji_liliang),
                new SubtitleFontOption("SJxingkai-C", R.drawable.font_13, R.font.sanji_xingkai),
                new SubtitleFontOption("SJsuqian", R.drawable.font_20, R.font.sanji_suxian),
                new SubtitleFontOption("ziticqnananti", R.drawable.font_24, R.font.nanan_ti),
                new SubtitleFontOption("YOUSHEhaoshenti", R.drawable.font_37, R.font.youshe_haoshen),
                new SubtitleFontOption("YouSheShaYuFeiTeJianKangTi", R.drawable.font_30, R.font.youshe_shayu),
                new SubtitleFontOption("zcoolwenyiti", R.drawable.font_10, R.font.zcool_wenyi),
                new SubtitleFontOption("FontquanXinYiGuanHeiTi", R.drawable.font_12, R.font.zitiquan_xinyi_hei),
                new SubtitleFontOption("Fontquan-XinYiJiXiangSong", R.drawable.font_36, R.font.zitiquan_xinyi_song),
                new SubtitleFontOption("AaHouDiHei", R.drawable.aa_1, R.font.aa_houdihei),
                new SubtitleFontOption("AaJianHaoTi", R.drawable.aa, R.font.aa_jianhao),
                new SubtitleFontOption("CJGaoDeGuo-MH", R.drawable.cangjigaodeguomiaohei_cjgaodeguomh_2, R.font.cangji_gaode_miaoh),
                new SubtitleFontOption("HongLeiZhuoShu", R.drawable.font_31, R.font.honglei_zhuoshu),
                new SubtitleFontOption("DOUYU Font", R.drawable.font_39, R.font.douyu_zhuiguang),
                new SubtitleFontOption("\u5feb\u770b\u4e16\u754c\u4f53", R.drawable.font_35, R.font.kuaikan_shijie)
        });
    }

    /**
     * Returns the shared instance itself, not a copy, so any caller sees the same 41 entries as
     * direct readers of fonts; the getter and the public field are two routes to one list.
     */
    public static final List<SubtitleFontOption> getFonts() {
        return fonts;
    }
}
