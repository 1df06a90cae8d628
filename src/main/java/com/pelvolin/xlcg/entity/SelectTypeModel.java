/*
 * Maps a three-level tree of problem types. serdata lists the top types, each child list holds big
 * categories, and each of those holds small categories that have a name only. Every level reuses
 * the field name child, so the JSON nests the same key at each depth.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

//问题类型：类型 - 大类 - 小类
public class SelectTypeModel implements Serializable {

    private String code;
    private List<SelectQuesTypeModel> serdata;

    public String getCode() {
        return code;
    }

    public List<SelectQuesTypeModel> getSerdata() {
        return serdata;
    }

    public static class SelectQuesTypeModel implements Serializable {
        private String name;
        private List<SelectTypeBigModel> child;

        public String getName() {
            return name;
        }

        public List<SelectTypeBigModel> getChild() {
            return child;
        }

        public static class SelectTypeBigModel implements Serializable {
            private String name;
            /**
             * No default list is set at any level, so a caller walking the tree must check child
             * for null at each depth.
             */
            private List<SelectTypeLitterModel> child;

            public String getName() {
                return name;
            }

            public List<SelectTypeLitterModel> getChild() {
                return child;
            }

            public static class SelectTypeLitterModel implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
