/*
 * Builds an order notification body in two forms, HTML and plain text, from a Pedido. Each form
 * has a heading with the order name and date, the caller's content, one block per product type
 * listing each product's name, quantity and price, a grand total and the observations. Both
 * builders add up quantity times price over every product of every type. Each returns a
 * two-element array holding the body and that total as a string.
 */
package com.example.hellsbells.util;

import com.example.hellsbells.beans.Pedido;
import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

public class Util 
{	
	/**
	 * Order fields pass through escapeHtml, but contenido, pUnit and pTotal are inserted as given,
	 * so callers must supply text that is already valid in HTML.
	 */
	public static String[] generateEmail(Pedido pedido, String contenido, String pUnit, String pTotal) {
		// Each style string ends with '>', so appending it right after an opening td tag closes
		// that tag; stylo is used for product cells and stylo1 for the total and observation rows.
		String stylo = "style='height: 23px; color: #666666; font-size: 11px; margin-bottom: 0px; line-height: 22px; font-weight: normal; padding-left: 23px;'>";
		String stylo1 = "style='height: 23px; color: #000000; font-size: 13px; margin-bottom: 0px; line-height: 22px; font-weight: normal; padding-left: 23px;'>";
		StringBuffer sb = new StringBuffer("<html><head></head>" +
			    "<body><table cellspacing='0' cellpadding='0' style='font-family: "+
			    "tahoma, verdana, arial, sans-serif; margin-left: 0px; margin-top: 8px; "+
			    "width: 724px; border: 1px solid #c6c6c6;'>"+
			    "<tr><td style='height: 20px; background-color: #5b84d7; "+
			    "color:#fff; font-size: 11px; font-weight: bold; line-height: 21px; "+
			    "padding-left: 18px;'>");
			sb.append("Pedido "+escapeHtml(pedido.getNombrePedido())+" efectuado el dia "+escapeHtml(pedido.getFechaPedido()));
			sb.append("</td></tr>" +
			    "<tr style='background-color: #fff; padding-top: 3px;'>" +
			    "<td style='height: 23px; color: #666666; font-size: 11px; margin-bottom: 0px; "+
			    "line-height: 22px; font-weight: normal; padding-left: 23px;'>");
			sb.append(contenido);
			sb.append("</td></tr>");
		    sb.append("<tr><td style='height: 23px; color: #666666; font-size: 11px; margin-bottom: 0px; "+
		    "line-height: 22px; font-weight: normal; padding-left: 23px;'>");
		    sb.append("<table>");
		    double total = 0;
		    for(TipoProducto tipos: pedido.getContenidoPedido()) {						
		    	sb.append("<tr><td colspan='3' "+stylo+"");
		    	sb.append("<u><b>"+escapeHtml(tipos.getNombre())+"</b></u>");
		    	sb.append("</td></tr>");
		    	sb.append("<tr><td "+stylo+"");
		    	sb.append("Producto");
		    	sb.append("</td>");
		    	sb.append("<td "+stylo+"");
		    	sb.append("Cantidad");
		    	sb.append("</td>");	
		    	sb.append("<td "+stylo+"");
		    	sb.append(pUnit);
		    	sb.append("</td></tr>");
		    	for(Producto prod: tipos.getProductos()) {
		    		sb.append("<tr><td "+stylo+"");
		    		sb.append(escapeHtml(prod.getNombre()));
		    		sb.append("</td>");
		    		sb.append("<td "+stylo+"");
		    		sb.append(prod.getCantidad());
		    		sb.append("</td>");
		    		sb.append("<td "+stylo+"");
		    		sb.append(prod.getPrecio());
		    		sb.append("</td></tr>");
		    		// The total accumulates as a double, so products 2 x 3.5 and 1 x 4.0 give
		    		// 11.0.
		    		total += (prod.getCantidad() * prod.getPrecio());
		    	}
		    }
		    sb.append("<tr><td colspan='3'>&nbsp;");
		    sb.append("</td></tr>");
		    sb.append("<tr><td colspan='3' "+stylo1+"");
		    sb.append("<b>"+pTotal+" ................"+total+"</b>");
		    sb.append("<tr><td colspan='3' "+stylo1+"");
		    sb.append("<b>Observaciones:</b>");
		    sb.append("<tr><td colspan='3' "+stylo1+"");
		    sb.append(escapeHtml(pedido.getObservaciones()));
		    sb.append("</td></tr>");
		    sb.append("</td></tr></table></body></html>");
		    // Concatenation uses the double's string form, so a total of 11 is returned as "11.0".
		    String[] param = {sb.toString(), total+""};
		 return param;
	  }
	
	public static String[] generateTxtEmail(Pedido pedido, String contenido, String pUnit, String pTotal) {
		StringBuffer sb = new StringBuffer();
		// No escaping is needed in the text form; a null name or date prints as "null" through
		// string concatenation.
		sb.append("Pedido "+pedido.getNombrePedido()+" efectuado el dia "+pedido.getFechaPedido()+"\n\n");							
		sb.append(contenido);
	    sb.append("\n\n");
	    double total = 0;
	    for(TipoProducto tipos: pedido.getContenidoPedido()) {						
	    	sb.append(tipos.getNombre()+"\n");
	    	// Every header and product column is padded to 20 characters, so values up to that
	    	// length line up; longer values push the following columns right.
	    	sb.append(padLeft("Producto",20));
	    	sb.append(padLeft("Cantidad",20));	
			sb.append(padLeft(pUnit,20));
			sb.append("\n");
	    	for(Producto prod: tipos.getProductos()) {
	    		sb.append(padLeft(prod.getNombre(),20));
	    		sb.append(padLeft(prod.getCantidad()+"",20));
	    		sb.append(padLeft(prod.getPrecio()+"",20));
	    		total += (prod.getCantidad() * prod.getPrecio());
	    		sb.append("\n");
	    	}
	    }
	    sb.append("\n");
	    sb.append(pTotal+" ................"+total);
	    sb.append("\n");
	    sb.append("Observaciones:");
	    sb.append("\n");
	    // Prefixing the empty string makes a null observations value print as "null".
	    sb.append(""+pedido.getObservaciones());
	    sb.append("\n");
	    String[] param = {sb.toString(), total+""};
	  return param;
	}
	
	/**
	 * String.valueOf turns null into "null", and the loop replaces the five HTML-significant
	 * characters with entities so order data shows as literal text.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * Right-aligns s in a field of n characters by adding spaces on the left and never truncates;
	 * padLeft("Cantidad",20) yields 12 spaces followed by "Cantidad".
	 */
	public static String padLeft(String s, int n)
	{
	  return String.format("%1$"+n+"s", s);
	}
}
