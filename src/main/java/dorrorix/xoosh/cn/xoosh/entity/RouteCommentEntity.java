package dorrorix.xoosh.cn.xoosh.entity;

/**
 * Reply of a route comment being posted.
 */
public class RouteCommentEntity extends BaseEntity {
}
