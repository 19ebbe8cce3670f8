package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.R;
import java.util.List;

/**
 * Static list of subtitle font choices, built once when the class is initialized. Each entry pairs
 * a display name, a preview drawable and a font resource.
 */
public abstract class FontCatalog {
    public static final List<SubtitleFontOption> fonts;

    static {
        // Entries reach the list in the order they are built here, so moving a line shifts the
        // index of every later entry. Every R reference must exist in the resources; a missing
        // drawable or font stops the build rather than failing at run time.
        SubtitleFontOption subtitleFontOption = new SubtitleFontOption("Douyin Sans", R.drawable.font_17, R.font.douyin_sans);
        SubtitleFontOption subtitleFontOption2 = new SubtitleFontOption("Kingnam Bobo", R.drawable.jingnanbobohei_bold_2, R.font.kingnam_bobo);
        SubtitleFontOption subtitleFontOption3 = new SubtitleFontOption("Source Han Sans SC Heavy", R.drawable.siyuanheiti_heavy, R.font.source_han_sans_sc_heavy);
        SubtitleFontOption subtitleFontOption4 = new SubtitleFontOption("ZiZhiQuXiMaiTi", R.drawable.zizhiquximaiti_2, R.font.zizhiquximaiti);
        SubtitleFontOption subtitleFontOption5 = new SubtitleFontOption("Alimama FangYuanTi VF", R.drawable.font_9, R.font.alimama_fangyuan);
        SubtitleFontOption subtitleFontOption6 = new SubtitleFontOption("YouSheBiaoTiHei", R.drawable.font_6, R.font.youshe_biaoti_hei);
        SubtitleFontOption subtitleFontOption7 = new SubtitleFontOption("YouSheBiaoTiYuan", R.drawable.font_4, R.font.youshe_biaoti_yuan);
        SubtitleFontOption subtitleFontOption8 = new SubtitleFontOption("zihunbiantaoti", R.drawable.font_40, R.font.zihun_biantao);
        SubtitleFontOption subtitleFontOption9 = new SubtitleFontOption("\u4e91\u5cf0\u98de\u4e91\u4f53", R.drawable.font_14, R.font.yunfeng_feiyun);
        SubtitleFontOption subtitleFontOption10 = new SubtitleFontOption("WenCang", R.drawable.font_15, R.font.wencang);
        SubtitleFontOption subtitleFontOption11 = new SubtitleFontOption("ZQKNLT", R.drawable.font_2, R.font.xiaoke_nailao);
        SubtitleFontOption subtitleFontOption12 = new SubtitleFontOption("QTxiaotu", R.drawable.font_27, R.font.qiantu_xiaotu);
        SubtitleFontOption subtitleFontOption13 = new SubtitleFontOption("AR PL KaitiM GB", R.drawable.pl, R.font.wendin_pl_kaishu);
        SubtitleFontOption subtitleFontOption14 = new SubtitleFontOption("Slidexiaxing", R.drawable.font_18, R.font.yanshi_xiaxing);
        SubtitleFontOption subtitleFontOption15 = new SubtitleFontOption("Alimama DaoLiTi", R.drawable.font_5, R.font.alimama_daoli);
        SubtitleFontOption subtitleFontOption16 = new SubtitleFontOption("\u6975\u5f71\u6bc0\u7247\u548c\u5713", R.drawable.font_29, R.font.jiying_huipian);
        SubtitleFontOption subtitleFontOption17 = new SubtitleFontOption("Smiley Sans Oblique", R.drawable.font_11, R.font.smiley_sans_oblique);
        SubtitleFontOption subtitleFontOption18 = new SubtitleFontOption("Aidian FengYaHei", R.drawable.font_19, R.font.aidian_fengyahei);
        SubtitleFontOption subtitleFontOption19 = new SubtitleFontOption("dingliesongtypeface", R.drawable.font, R.font.dinglie_songke);
        SubtitleFontOption subtitleFontOption20 = new SubtitleFontOption("FZShuSong-Z01S", R.drawable.font_1, R.font.fangzheng_shusong);
        SubtitleFontOption subtitleFontOption21 = new SubtitleFontOption("Source Han Sans SC", R.drawable.siyuanheiti_regular, R.font.source_han_sans_sc);
        SubtitleFontOption subtitleFontOption22 = new SubtitleFontOption("Source Han Sans SC Light", R.drawable.siyuanheiti_light, R.font.source_han_sans_sc_light);
        SubtitleFontOption subtitleFontOption23 = new SubtitleFontOption("Source Han Serif CN Light", R.drawable.font_7, R.font.source_han_serif_cn_light);
        SubtitleFontOption subtitleFontOption24 = new SubtitleFontOption("Liu Huan KaTong ShouShu", R.drawable.font_25, R.font.liuhuan_katong);
        SubtitleFontOption subtitleFontOption25 = new SubtitleFontOption("\u5e9e\u95e8\u6b63\u9053\u6807\u9898\u4f53\u514d\u8d39\u7248", R.drawable.font_32, R.font.pangmen_zhengdao);
        SubtitleFontOption subtitleFontOption26 = new SubtitleFontOption("\u4e09\u6781\u6cfc\u58a8\u4f53", R.drawable.font_34, R.font.sanji_pomo);
        SubtitleFontOption subtitleFontOption27 = new SubtitleFontOption("\u4e09\u6781\u529b\u91cf\u4f53\u7b80-\u7c97", R.drawable.font_23, R.font.sanji_liliang);
        SubtitleFontOption subtitleFontOption28 = new SubtitleFontOption("SJxingkai-C", R.drawable.font_13, R.font.sanji_xingkai);
        SubtitleFontOption subtitleFontOption29 = new SubtitleFontOption("SJsuqian", R.drawable.font_20, R.font.sanji_suxian);
        SubtitleFontOption subtitleFontOption30 = new SubtitleFontOption("ziticqnananti", R.drawable.font_24, R.font.nanan_ti);
        SubtitleFontOption subtitleFontOption31 = new SubtitleFontOption("YOUSHEhaoshenti", R.drawable.font_37, R.font.youshe_haoshen);
        SubtitleFontOption subtitleFontOption32 = new SubtitleFontOption("YouSheShaYuFeiTeJianKangTi", R.drawable.font_30, R.font.youshe_shayu);
        SubtitleFontOption subtitleFontOption33 = new SubtitleFontOption("zcoolwenyiti", R.drawable.font_10, R.font.zcool_wenyi);
        SubtitleFontOption subtitleFontOption34 = new SubtitleFontOption("FontquanXinYiGuanHeiTi", R.drawable.font_12, R.font.zitiquan_xinyi_hei);
        SubtitleFontOption subtitleFontOption35 = new SubtitleFontOption("Fontquan-XinYiJiXiangSong", R.drawable.font_36, R.font.zitiquan_xinyi_song);
        SubtitleFontOption subtitleFontOption36 = new SubtitleFontOption("AaHouDiHei", R.drawable.aa_1, R.font.aa_houdihei);
        SubtitleFontOption subtitleFontOption37 = new SubtitleFontOption("AaJianHaoTi", R.drawable.aa, R.font.aa_jianhao);
        SubtitleFontOption subtitleFontOption38 = new SubtitleFontOption("CJGaoDeGuo-MH", R.drawable.cangjigaodeguomiaohei_cjgaodeguomh_2, R.font.cangji_gaode_miaoh);
        SubtitleFontOption subtitleFontOption39 = new SubtitleFontOption("HongLeiZhuoShu", R.drawable.font_31, R.font.honglei_zhuoshu);
        SubtitleFontOption subtitleFontOption40 = new SubtitleFontOption("DOUYU Font", R.drawable.font_39, R.font.douyu_zhuiguang);
        SubtitleFontOption subtitleFontOption41 = new SubtitleFontOption("\u5feb\u770b\u4e16\u754c\u4f53", R.drawable.font_35, R.font.kuaikan_shijie);
        // All 41 options must be listed in this array. An option built above but left out here
        // never reaches fonts. The list is created once and then shared by every reader.
        fonts = kotlin.collections.CollectionsKt.listOf(new SubtitleFontOption[]{subtitleFontOption, subtitleFontOption2, subtitleFontOption3, subtitleFontOption4, subtitleFontOption5, subtitleFontOption6, subtitleFontOption7, subtitleFontOption8, subtitleFontOption9, subtitleFontOption10, subtitleFontOption11, subtitleFontOption12, subtitleFontOption13, subtitleFontOption14, subtitleFontOption15, subtitleFontOption16, subtitleFontOption17, subtitleFontOption18, subtitleFontOption19, subtitleFontOption20, subtitleFontOption21, subtitleFontOption22, subtitleFontOption23, subtitleFontOption24, subtitleFontOption25, subtitleFontOption26, subtitleFontOption27, subtitleFontOption28, subtitleFontOption29, subtitleFontOption30, subtitleFontOption31, subtitleFontOption32, subtitleFontOption33, subtitleFontOption34, subtitleFontOption35, subtitleFontOption36, subtitleFontOption37, subtitleFontOption38, subtitleFontOption39, subtitleFontOption40, subtitleFontOption41});
    }

    /**
     * Returns the same list object on every call, the one also exposed as the public fonts field.
     */
    public static final List<SubtitleFontOption> getFonts() {
        return fonts;
    }
}
