/*
 * Keeps one shared registry of processor instances keyed by fully qualified class name. load finds
 * the classes in a package that carry Processor, creates each with its no-argument constructor,
 * runs its named init method with the given Tuple and then registers it. A later instance of the
 * same class replaces the earlier one, and getBean looks up by the requested class's name.
 */
package com.calvilia.utils;

import com.framework.common.utils.ClassUtil;
import com.framework.common.utils.CollectionUtils;
import com.framework.common.utils.StringUtils;
import com.calvilia.annotation.Processor;
import com.calvilia.tuple.Tuple;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 工具名称：处理器工具
 * 
 */
public class ProcessorUtils {
	private static Logger log = LoggerFactory.getLogger(ProcessorUtils.class);
	/**
	 * The synchronized wrapper guards single put and get calls; iterating the getAllBean view is
	 * not covered by it.
	 */
	private static Map<String,Object> processorMap = Collections.synchronizedMap(new HashMap<String,Object>());
	
	/**
	 * A failing class is logged and left out; the classes after it in the list are still
	 * registered.
	 */
	public static void load(Package pkg,Tuple tuple) {
		try{
			List<Class<?>> classes = ClassUtil.getByPackageAndAnnotation(pkg, Processor.class);
			if(CollectionUtils.isEmpty(classes)){
				return;
			}
			for(Class<?> cls : classes){
				try{
					Object bean = cls.newInstance();
					
					String initMethod = cls.getAnnotation(Processor.class).initMethod();
					if(StringUtils.isNotEmpty(initMethod)){
						// The init method must be public and take exactly one Tuple; otherwise
						// getMethod throws and the class is never registered.
						Method method = cls.getMethod(initMethod, Tuple.class);
						method.invoke(bean, tuple);
					}
					processorMap.put(cls.getName(), bean);
				}catch(Exception e){
					log.error("The load processor failed: " + cls.getName(), e);
				}
			}
		}catch(Exception e){
			log.error("The load processor failed.", e);
		}
	}

	public static void putBean(Object bean) {
		processorMap.put(bean.getClass().getName(), bean);
	}

	@SuppressWarnings("unchecked")
	public static <T>T getBean(Class<T> clazz) {
		return (T) processorMap.get(clazz.getName());
	}

	public static Collection<Object> getAllBean() {
		return processorMap.values();
	}

}
