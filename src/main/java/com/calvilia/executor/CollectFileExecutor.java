/*
 * Drives one collection run. It builds a FileCollection from the tuple, creates the output
 * directories, hands the collection to the injected ReportEngineDriver for periodic reporting,
 * then passes each file to the processor bean looked up by interfaceClass. A failing file is
 * logged and saved as an error, and the run aborts once plusFailureNumber returns true. The final
 * ReportDataBean is sent in the finally block, after either bean.success() or setException has
 * been called on it.
 */
package com.calvilia.executor;

import com.calvilia.exception.ServiceException;
import com.calvilia.processor.CollectFileProcessor;
import com.calvilia.processor.ReportEngineDriver;
import com.calvilia.support.entity.CollectFile;
import com.calvilia.support.entity.FileCollection;
import com.calvilia.support.entity.ReportDataBean;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.utils.ProcessorUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CollectFileExecutor<T> extends AbstractExecutor {
	private Logger log = LoggerFactory.getLogger(getClass());
	
	@Resource
	private ReportEngineDriver engineDriver;
	
	@Override
	public void execute(Tuple tuple) throws Exception {
		long deployNum = tuple.getLongByField(DEPLOY_NUM);
		ReportDataBean<FileCollection> bean = new ReportDataBean<>(deployNum);
		FileCollection fileBean = new FileCollection();
		try {
			fileBean.init(tuple);
			forceMkOutput(tuple);
			
			bean.setData(fileBean);
			// Starts the driver's report thread on the first call, so the live FileCollection is
			// reported while its files are still being processed.
			engineDriver.setReportData(deployNum, fileBean);
			CollectFileProcessor processor = (CollectFileProcessor) ProcessorUtils.getBean(interfaceClass());
			while(fileBean.hasNext()) {
				CollectFile file = fileBean.next();	
				try {
					processor.process(file, tuple);
				} catch (Exception e) {
					log.error("Failed to process file ["+file.getFileName()+"]", e);
					fileBean.saveError(file);
					if(fileBean.plusFailureNumber())
						throw new ServiceException("Error ratio exceeds threshold ["+fileBean.getFailRate()+"]");
				}
			}

			bean.success();
		}catch(Exception e) {
			bean.setException(e);
			log.error("Process error", e);
			throw new RuntimeException(e);
		}finally {
			engineDriver.sendResult(bean);
		}
	}
	
	public abstract Class<T> interfaceClass();
	
	@Override
	public int order() {
		return 0;
	}
	
	@Override
	protected Fields outputFields() {
		return null;
	}
}
