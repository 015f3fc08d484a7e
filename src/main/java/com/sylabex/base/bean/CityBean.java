/*
 * Holds a three-level region tree for one province. Its children are cities, each city's children
 * are districts or counties, and the districts are leaves that carry only a text label. There are
 * plain getters and setters with no checks.
 */
package com.sylabex.base.bean;

import java.util.List;

/**
 * 省(含市、区县)
 */
public class CityBean {

    private String text;
    /**
     * Stays null until setChildren is called, because the class never creates an empty list.
     * Callers must check for null at each level.
     */
    private List<ChildrenBeanX> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * 市
     */
    public static class ChildrenBeanX {

        private String text;
        private List<ChildrenBean> children;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * 区县
         */
        public static class ChildrenBean {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
