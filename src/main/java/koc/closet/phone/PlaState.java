/*
 * States of the pull-to-refresh header; REFRESHING keeps header padding 0.
 */
package koc.closet.phone;

enum PlaState
{
  PULL_TO_REFRESH,
  RELEASE_TO_REFRESH,
  REFRESHING
}
