package com.milatec.smallsixbrother.bean.index;

import com.milatec.smallsixbrother.bean.ListCommodityBean;
import com.milatec.smallsixbrother.bean.ModuleBean;

import java.util.List;

/**
 * Home page payload: banner adverts, navigation entries, the public notice, the current seckill,
 * the image modules and the recommended goods. Any part may be null when the server omits it.
 */
public class IndexBean {
    /**
     * 轮播广告
     */
    private List<AdvertsBean> adverts;
    /**
     * 导航
     */
    private List<NavigationBean> navigation;
    /**
     * 公告
     */
    private String notice;
    /**
     * 秒杀
     */
    private KillBean kill;
    /**
     * 模块
     */
    private List<SectionBean> section;
    /**
     * 推荐商品
     */
    private List<RecommendGoodsBean> recommend_goods;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertsBean> adverts) {
        this.adverts = adverts;
    }

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<NavigationBean> navigation) {
        this.navigation = navigation;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public KillBean getKill() {
        return kill;
    }

    public void setKill(KillBean kill) {
        this.kill = kill;
    }

    public List<SectionBean> getSection() {
        return section;
    }

    public void setSection(List<SectionBean> section) {
        this.section = section;
    }

    public List<RecommendGoodsBean> getRecommend_goods() {
        return recommend_goods;
    }

    public void setRecommend_goods(List<RecommendGoodsBean> recommend_goods) {
        this.recommend_goods = recommend_goods;
    }

    /**
     * One banner advert. A tap follows target_rule with param (see RuleSkipUtils).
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
     * One navigation entry. FlipNavigationView reads the fields icon_path and name by their field
     * names, so those two must keep these names. A tap follows target_rule with param.
     */
    public static class NavigationBean {
        private String icon_path;
        private String name;
        private String target_rule;
        private String param;

        public String getIcon_path() {
            return icon_path;
        }

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
     * The seckill shown on the home page. status is -1 when there is none to show; count_down is
     * whole seconds as text (the page appends "000" to get milliseconds).
     */
    public static class KillBean {
        private int status;
        private String count_down;
        private List<ListBean> list;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One seckill goods item; goods_id and seckill_list_id open its details.
         */
        public static class ListBean {
            private String goods_id;
            private String seckill_list_id;
            /**
             * 图片
             */
            private String cover;
            private String goods_name;
            private String seckill_price;
            /**
             * 原价
             */
            private String price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getSeckill_list_id() {
                return seckill_list_id;
            }

            public void setSeckill_list_id(String seckill_list_id) {
                this.seckill_list_id = seckill_list_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public void setSeckill_price(String seckill_price) {
                this.seckill_price = seckill_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * One image module. type picks the layout: "1" one image, "2" two left and two right, "3" one
     * left and two right, "4" two left and one right, "5" one left and three right; anything else
     * is shown as one image. list holds the images in order (image0 first).
     */
    public static class SectionBean implements ModuleBean {
        private String type;
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int getItemType() {
            if (type == null) {
                return MODULE_TYPE_SINGLE_IMAGE;
            }
            switch (type) {
                case "2":
                    return MODULE_TYPE_LEFT_TWO_RIGHT_TWO;
                case "3":
                    return MODULE_TYPE_LEFT_ONE_RIGHT_TWO;
                case "4":
                    return MODULE_TYPE_LEFT_TWO_RIGHT_ONE;
                case "5":
                    return MODULE_TYPE_LEFT_ONE_RIGHT_THREE;
                default:
                    return MODULE_TYPE_SINGLE_IMAGE;
            }
        }

        /**
         * One image of the module. A tap follows target_rule with param.
         */
        public static class ListBean {
            private String abs_url;
            private String target_rule;
            private String param;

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
    }

    /**
     * One recommended goods row; its style follows the cart (see ListCommodityBean).
     */
    public static class RecommendGoodsBean extends ListCommodityBean {
    }
}
