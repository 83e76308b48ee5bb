/*
 * Wraps a private list of integers with no accessors, reachable only by reflection.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.ArrayList;

public class StagesNumsBean extends BaseBean {
    private ArrayList<Integer> data;
}
