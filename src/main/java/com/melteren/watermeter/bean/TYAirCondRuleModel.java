/*
 * Maps Integer keys to OtherDatas entries, and each entry holds three independent Integer lists.
 * Every container starts empty and mutable, and each setter swaps its container out wholesale.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TYAirCondRuleModel {
    /**
     * Starts as an empty HashMap, so getM can be filled directly. Key order is not kept.
     */
    private Map<Integer,OtherDatas> m = new HashMap<>();

    public Map<Integer,OtherDatas> getM() {
        return m;
    }

    public void setM(Map<Integer, OtherDatas> m) {
        this.m = m;
    }

    /**
     * Each of its three lists begins empty, and each setter stores the given reference without
     * copying it.
     */
    public static class OtherDatas {
        private List<Integer> t = new ArrayList<>();
        private List<Integer> s = new ArrayList<>();
        private List<Integer> w = new ArrayList<>();

        public List<Integer> getS() {
            return s;
        }

        public List<Integer> getT() {
            return t;
        }

        public List<Integer> getW() {
            return w;
        }

        public void setS(List<Integer> s) {
            this.s = s;
        }

        public void setT(List<Integer> t) {
            this.t = t;
        }

        public void setW(List<Integer> w) {
            this.w = w;
        }
    }
}
