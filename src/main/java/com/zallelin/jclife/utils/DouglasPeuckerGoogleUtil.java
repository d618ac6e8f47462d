/*
 * Simplifies a path of Google LatLng points with the Douglas-Peucker method, with distances in
 * metres from AMapUtils. H finds the interior point farthest from the line through the first and
 * last points. If that distance exceeds the tolerance, the list is split there and both halves are
 * simplified recursively and joined; otherwise only the two end points are kept.
 */
package com.zallelin.jclife.utils;

import com.amap.api.maps.AMapUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DouglasPeuckerGoogleUtil {
    //点的数组
	public static List<LatLng> DouglasPeucker(List<LatLng> allPoints, double sensibilidad) {
        //过滤的结果
		List<LatLng> retorno = new ArrayList<LatLng>();
		// An empty list makes get(-1) throw; a single point comes back twice, and two points come
		// back unchanged for any tolerance of zero or more.
		int final_ = allPoints.size() - 1;
		int inicio = 0;
		double worstSoFar = 0.0;
		int index = 0;
		for (int i = inicio + 1; i < final_; i++) {
			double value = H(allPoints.get(i),
					allPoints.get(inicio), allPoints.get(final_));

			if (value > worstSoFar) {
				index = i;

				worstSoFar = value;
			}
		}

		List<LatLng> list1 = new ArrayList<LatLng>();
		List<LatLng> list3 = new ArrayList<LatLng>();

		if (worstSoFar > sensibilidad) {
//			计算点和线段所在直线的距离。>sensibilidad保留。
			for (int x = 0; x < allPoints.size(); x++) {
				if (x <= index)
					list1.add(allPoints.get(x));
				if (x >= index)
					list3.add(allPoints.get(x));
			}
			list1 = DouglasPeucker(list1, sensibilidad);
			list3 = DouglasPeucker(list3, sensibilidad);
			// The split point ends list1 and starts list3, so dropping it from list3 keeps it
			// once: B 12 m from line AC with tolerance 10 gives A,B and B,C, joined as A,B,C.
			list3.remove(0);
			list1.addAll(list3);
			return list1;
		} else {
			retorno.add(allPoints.get(inicio));
			retorno.add(allPoints.get(final_));
			return retorno;
		}
	}
	//三点之间的的高
	public static double H(LatLng point, LatLng point1,
			LatLng point2) {

		double a = getDistance(point1, point2);
		double b= getDistance(point, point1);
		double c = getDistance(point, point2);

		// Triangle height over base a is 2*area/a. When the first and last points coincide, a is 0
		// and the distance to that point is used instead.
		if (a == 0) return b;
		return 2* helen(a, b, c)/a;
	}

	private static double getDistance(LatLng from , LatLng to) {
		return AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(from.latitude,from.longitude), new com.amap.api.maps.model.LatLng(to.latitude,to.longitude));
	}

	    /**
	     * Heron's formula with s the half perimeter; for nearly collinear points rounding can make
	     * the product negative and give NaN, which never compares greater than worstSoFar, so that
	     * point is not chosen.
	     */
	    public static double helen(double a,double b,double c){
        double s=(a+b+c)/2;
        return Math.sqrt(s*(s-a)*(s-b)*(s-c));
    }
}
