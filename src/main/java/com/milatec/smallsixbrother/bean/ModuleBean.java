package com.milatec.smallsixbrother.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 模块实体
 */
public interface ModuleBean extends MultiItemEntity {

    /**
     * 单张图片模块
     */
    int MODULE_TYPE_SINGLE_IMAGE            = 1<<0;
    /**
     * 左侧两张图片，右侧两图图片模块
     */
    int MODULE_TYPE_LEFT_TWO_RIGHT_TWO      = 1<<4;
    /**
     * 左侧一张图片，右侧两张图片模块
     */
    int MODULE_TYPE_LEFT_ONE_RIGHT_TWO      = 1<<8;
    /**
     * 左侧两张图片，右侧一张图片模块
     */
    int MODULE_TYPE_LEFT_TWO_RIGHT_ONE      = 1<<12;
    /**
     * 左侧一张图片，右侧三张图片
     */
    int MODULE_TYPE_LEFT_ONE_RIGHT_THREE      = 1<<12 | 1;

}
