package com.milatec.smallsixbrother.bean.goods;

import com.milatec.smallsixbrother.bean.ListCommodityBean;

import java.util.List;

/**
 * Category page payload: one advert (an object, not a list) and the goods grouped by category.
 */
public class GetCateGoodsBean {
    /**
     * 分类页广告
     */
    private AdvertsBean adverts;
    /**
     * 商品分类列表
     */
    private List<GoodsCateListBean> goods_cate_list;

    public AdvertsBean getAdverts() {
        return adverts;
    }

    public void setAdverts(AdvertsBean adverts) {
        this.adverts = adverts;
    }

    public List<GoodsCateListBean> getGoods_cate_list() {
        return goods_cate_list;
    }

    public void setGoods_cate_list(List<GoodsCateListBean> goods_cate_list) {
        this.goods_cate_list = goods_cate_list;
    }

    /**
     * The advert. An empty ad_id means there is none to show. A tap follows target_rule with
     * param (see RuleSkipUtils).
     */
    public static class AdvertsBean {
        private String ad_id;
        private String abs_url;
        private String target_rule;
        private String param;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getAbs_url() {
            return abs_url;
        }

        public void setAbs_url(String abs_url) {
            this.abs_url = abs_url;
        }

        public String getTarget_rule() {
            return target_rule;
        }

        public void setTarget_rule(String target_rule) {
            this.target_rule = target_rule;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }

    /**
     * One category with its goods.
     */
    public static class GoodsCateListBean {
        /**
         * 分类名称
         */
        private String goods_cate_name;
        private List<GoodsListBean> goods_list;

        public String getGoods_cate_name() {
            return goods_cate_name;
        }

        public void setGoods_cate_name(String goods_cate_name) {
            this.goods_cate_name = goods_cate_name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods row of the category list; its style follows the cart (see ListCommodityBean).
         */
        public static class GoodsListBean extends ListCommodityBean {
        }
    }
}
