/*
 * Describes a city by number, code and name, with a list of areas that each pair a name and a
 * code. Both levels build readable strings through toString.
 */
package co.taldevex.driver.data.remote.model;

import java.util.List;

public class City {

    private String cityNo;
    private String cityCode;
    private String cityName;
    /**
     * Null until set. getAreas returns this stored list itself, so changes a caller makes to it
     * show up in this City.
     */
    private List<AreasBean> areas;

    public List<AreasBean> getAreas() {
        return areas;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    @Override
    public String toString() {
        // Areas print through List.toString, which calls AreasBean.toString for each entry. A null
        // String field prints inside the quotes, e.g. cityCode='null', which looks the same as the
        // text null. A null list prints as areas=null.
        return "City{" +
                "cityNo='" + cityNo + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", areas=" + areas +
                '}';
    }

    public static class AreasBean {

        private String areaName;
        private String areaCode;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        @Override
        public String toString() {
            return "AreasBean{" +
                    "areaName='" + areaName + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    '}';
        }
    }
}
