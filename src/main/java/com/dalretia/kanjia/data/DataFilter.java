package com.dalretia.kanjia.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项: one filter group (name and type) with its options, and the options the user chose.
 * typeName, typeId and typePressName are parallel arrays, one entry per option.
 */
public class DataFilter {
	public String name;
	public int type;
	public String[] typeName;
	public String[] typeId;
	public String[] typePressName;

	/** Chosen options: their ids, their names and their positions in the arrays above. */
	public List<String> selectTypeId = new ArrayList<String>();
	/**
	 * Index for index with selectTypeId and selectPosition. Add and remove in all three together.
	 */
	public List<String> selectNameForTypeId = new ArrayList<String>();
	public List<Integer> selectPosition = new ArrayList<Integer>();
}
