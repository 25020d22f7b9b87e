/*
 * Runs one batch job for a source class. Arguments of the form name:value become a Tuple, and
 * logging system properties are set from it. Processors and executors found in the source class's
 * package are then created and their @Resource fields injected. Finally each executor from the
 * adapter's list runs in ascending order, and every executor receives the tuple left by the one
 * before it. Elapsed time is logged on success; any failure is logged and rethrown wrapped in a
 * new Exception.
 */
package com.calvilia.support;

import com.framework.common.utils.StringUtils;
import com.calvilia.executor.AbstractExecutor;
import com.calvilia.executor.ExecutorAdapter;
import com.calvilia.processor.APIEngineDriver;
import com.calvilia.processor.ReportEngineDriver;
import com.calvilia.support.entity.ExecutorList;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;
import com.calvilia.utils.ConfigUtils;
import com.calvilia.utils.ProcessorUtils;

import java.lang.reflect.Field;
import java.util.Collection;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleApplication {
    private static final String LOG_HOME = "logging.home";
    private static final String LOG_NAME = "logfile.name";
    private static final String SERVER_NAME = "server.name";
    private Class<?> sourceClass;

    public ScheduleApplication(Class<?> sourceClass) {
        this.sourceClass = sourceClass;
    }

    public static void run(Class<?> sourceClass, String... args) throws Exception {
        new ScheduleApplication(sourceClass).run(args);
    }

    public void run(String... args) throws Exception {
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        Tuple tuple = this.initTuple(args);
        // setLog runs before the logger is fetched, so the logging.home and logfile.name
        // properties are already set when logging is first used.
        this.setLog(tuple);
        Logger log = LoggerFactory.getLogger(this.sourceClass);
        try {
            this.loadBean(tuple);
            this.perform(tuple);
            stopWatch.stop();
            log.info("Task completion,use time :" + stopWatch.getTime() + "ms");
        } catch (Exception e) {
            log.error("Schedule task handling failure", e);
            // The original exception becomes the cause, so callers can still reach it through
            // getCause().
            throw new Exception(e);
        }
    }

    void setLog(Tuple tuple) {

        // Falls back to the working directory "." when there were no arguments (null tuple) or no
        // logging.home argument was given.
        String logHome = (tuple != null && tuple.contains(LOG_HOME)) ? tuple.getStringByField(LOG_HOME) : ".";
        System.setProperty(LOG_HOME, logHome);

        // The log file name comes from the server.name config entry and defaults to "executor".
        System.setProperty(LOG_NAME, ConfigUtils.getConfig(SERVER_NAME, "executor"));
    }

    void perform(Tuple tuple) throws Exception {
        ExecutorList executorList = ExecutorAdapter.getExecutorList();
        // Each executor's getTuple() replaces the tuple for the next one. If executor A adds a
        // field, executor B sees it, and a null from A is passed on to B as null.
        for (AbstractExecutor executor : executorList) {
            executor.execute(tuple);
            tuple = executor.getTuple();
        }
    }

    /**
     * Injects fields into the processor beans first and then into every loaded executor; all beans
     * must already be registered in ProcessorUtils.
     */
    void injectProc() throws Exception {

        Collection<Object> collection = ProcessorUtils.getAllBean();
        for (Object object : collection) {
            injectBean(object);
        }

        ExecutorList executorList = ExecutorAdapter.getExecutorList();
        for (AbstractExecutor executor : executorList) {
            injectBean(executor);
        }

    }

    void injectBean(Object bean) throws Exception {

        // Fields declared on the bean's class and on each of its superclasses are scanned, so
        // inherited @Resource fields are injected too.
        for (Class<?> cls = bean.getClass(); cls != null; cls = cls.getSuperclass()) {
            Field[] fields = cls.getDeclaredFields();

            for (Field field : fields) {
                Resource resource = field.getAnnotation(Resource.class);
                if (null == resource) {
                    continue;
                }

                field.setAccessible(true);
                // The lookup is by the field's declared type; when no bean matches, the field
                // keeps its current value.
                Object value = ProcessorUtils.getBean(field.getType());

                if (null != value) {
                    field.set(bean, value);
                }
            }
        }
    }

    /**
     * Each non-blank argument must contain a colon and is split at the first one. For example,
     * "error.path:/data/err" gives name "error.path" and value "/data/err", and "a:b:c" gives name
     * "a" and value "b:c". A null or empty array returns a null tuple.
     */
    Tuple initTuple(String... args) {
        if (ArrayUtils.isEmpty(args)) {
            return null;
        }

        String[] params = new String[args.length];
        Values values = new Values();
        for (int i = 0; i < args.length; i++) {
            // A blank argument is skipped; its null slot in params is dropped below, so names and
            // values keep the same positions.
            if (StringUtils.isEmpty(args[i].trim())) {
                continue;
            }
            int index = args[i].indexOf(":");
            params[i] = args[i].substring(0, index);
            values.add(args[i].substring(index + 1));
        }

        return new Tuple(values, new Fields(ArrayUtils.removeAllOccurrences(params, null)));
    }

    /**
     * Order matters: the common engine drivers are registered first, then package processors and
     * executors are loaded, and injection comes last so that every bean it may need already
     * exists.
     */
    void loadBean(Tuple tuple) throws Exception {
        this.loadCommPro(tuple);
        ProcessorUtils.load(this.sourceClass.getPackage(), tuple);
        ExecutorAdapter.load(this.sourceClass.getPackage());
        this.injectProc();
    }

    void loadCommPro(Tuple tuple) {
        ReportEngineDriver reportEngine = new ReportEngineDriver();
        reportEngine.init(tuple);
        APIEngineDriver apiEngineDriver = new APIEngineDriver();
        apiEngineDriver.init(tuple);
        // Both drivers are initialised with the tuple before they are registered, so injected
        // fields receive ready instances.
        ProcessorUtils.putBean(apiEngineDriver);
        ProcessorUtils.putBean(reportEngine);
    }
}
