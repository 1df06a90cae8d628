/*
 * Holds two list shapes side by side. GridModel pairs a code string with grid entries that carry a
 * name, an id, a person list, a vertex list and a selection flag. The nested DepartmentModel pairs
 * a code string with entries holding a department name and id. Every class here implements
 * Serializable.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class GridModel implements Serializable {
    private String code;
    /**
     * Null until setSerdata is called; toString then prints serdata=null.
     */
    private List<GridLitterModel> serdata;

    public static class GridLitterModel implements Serializable {
        private String gridName;
        private String Id;
        private String personlist;
        /**
         * A raw List, so its element type is not checked and readers must cast elements. Its
         * elements must also be Serializable for this model to serialize.
         */
        private List gridVertex;
        /**
         * A boxed Boolean that stays null until setSelect is called, so using getSelect() directly
         * in an if condition throws NullPointerException on an entry that was never set.
         */
        private Boolean isSelect;

        /**
         * Leaves out isSelect, so two entries that differ only in selection print the same.
         */
        @Override
        public String toString() {
            return "GridLitterModel{" +
                    "gridName='" + gridName + '\'' +
                    ", Id='" + Id + '\'' +
                    ", personlist='" + personlist + '\'' +
                    ", gridVertex=" + gridVertex +
                    '}';
        }

        public String getGridName() {
            return gridName;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPersonlist() {
            return personlist;
        }

        public void setPersonlist(String personlist) {
            this.personlist = personlist;
        }

        public List getGridVertex() {
            return gridVertex;
        }

        public void setGridVertex(List gridVertex) {
            this.gridVertex = gridVertex;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

        public Boolean getSelect() {
            return isSelect;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<GridLitterModel> getSerdata() {
        return serdata;
    }

    public void setSerdata(List<GridLitterModel> serdata) {
        this.serdata = serdata;
    }

    @Override
    public String toString() {
        return "GridModel{" +
                "code='" + code + '\'' +
                ", serdata=" + serdata +
                '}';
    }

    /**
     * Static nested and holding no reference to a GridModel; it has its own code and serdata.
     */
    public static class DepartmentModel implements Serializable {
        private String code;
        /**
         * Each entry is a DepartLitterModel, holding a department name and id and no other fields.
         */
        private List<DepartLitterModel> serdata;

        @Override
        public String toString() {
            return "DepartmentModel{" +
                    "code='" + code + '\'' +
                    ", serdata=" + serdata +
                    '}';
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<DepartLitterModel> getSerdata() {
            return serdata;
        }

        public void setSerdata(List<DepartLitterModel> serdata) {
            this.serdata = serdata;
        }

        public static class DepartLitterModel implements Serializable {
            private String departName;
            private String departId;

            /**
             * Labels its output GridDeparmentModel and prints departId before departName, the
             * reverse of declaration order.
             */
            @Override
            public String toString() {
                return "GridDeparmentModel{" +
                        "departId='" + departId + '\'' +
                        ", departName='" + departName + '\'' +
                        '}';
            }

            public void setDepartName(String departName) {
                this.departName = departName;
            }

            public void setDepartId(String departId) {
                this.departId = departId;
            }

            public String getDepartId() {
                return departId;
            }

            public String getDepartName() {
                return departName;
            }
        }
    }
}
