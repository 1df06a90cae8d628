/*
 * Maps an answer that carries grids and departments in one serdata object, beside a code string.
 * Both lists reuse GridModel's nested item types.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

//网格和部门一起返回
public class GridTypeThreeModel implements Serializable {

    private String code;
    private GridTypeThreeSerdataModel serdata;

    public String getCode() {
        return code;
    }

    public GridTypeThreeSerdataModel getSerdata() {
        return serdata;
    }

    public static class GridTypeThreeSerdataModel implements Serializable {
        /**
         * No default is set, so either list stays null unless the answer fills it.
         */
        private List<GridModel.GridLitterModel> grid;
        private List<GridModel.DepartmentModel.DepartLitterModel> depart;

        public List<GridModel.GridLitterModel> getGrid() {
            return grid;
        }

        public List<GridModel.DepartmentModel.DepartLitterModel> getDepart() {
            return depart;
        }
    }
}
