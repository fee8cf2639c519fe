/*
 * Groups what one load path needs: a source of T, decoders from T or from a cached File into Z,
 * and a TypedResult for Z.
 */
package unnamed;

import java.io.File;

public interface DataLoadProvider<T, Z> {
	/**
	 * 取回原始资源的接口
	 */
	public ModelSource<T> getModelLoader();


    /**
     * 对取回原始资源的数据进行解码的接口
     */
    public DataDecoder<T, Z> getSourceDecoder();

    /**
     * 对从缓存区取回的已处理的资源进行解码的接口
     */
	public DataDecoder<File, Z> getCacheDecoder();

    /**
     * 转为输出类型的对象
     */
	public TypedResult<Z> getEncoder();
	
}
